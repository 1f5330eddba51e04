/*
 * Plain data holder for one live-room gift, with no logic. It stores the name, icon and gif
 * images, the animation type and flag, the diamond price, the gift ID, the score and a multiple
 * flag, plus a selection marker, each with a getter and setter.
 */
package com.zaldarel.douyin.model;

public class CuckooLiveGiftModel {
	private String anim_type;
	private int diamonds;
	private int g_id;
	private String gif;
	private String icon;
	private String is_animated;
	private int is_much;
	private String name;
	private int score;

	/**
	 * Selection marker kept apart from the gift data; it stays at 0 until setIs_select is called.
	 */
	private int is_select;

	public int getIs_select() {
		return is_select;
	}

	public void setIs_select(int is_select) {
		this.is_select = is_select;
	}

	public String getAnim_type() {
		return anim_type;
	}

	public void setAnim_type(String anim_type) {
		this.anim_type = anim_type;
	}

	public int getDiamonds() {
		return diamonds;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public int getG_id() {
		return g_id;
	}

	public void setG_id(int g_id) {
		this.g_id = g_id;
	}

	public String getGif() {
		return gif;
	}

	public void setGif(String gif) {
		this.gif = gif;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIs_animated() {
		return is_animated;
	}

	public void setIs_animated(String is_animated) {
		this.is_animated = is_animated;
	}

	public int getIs_much() {
		return is_much;
	}

	public void setIs_much(int is_much) {
		this.is_much = is_much;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
