package com.zhouwei.mzbanner.holder;

/** Replacement for MZBanner's MZHolderCreator: a new holder for each page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
