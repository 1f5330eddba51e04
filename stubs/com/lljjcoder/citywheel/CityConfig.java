package com.lljjcoder.citywheel;

/**
 * Replacement for citypicker's picker settings. The picker uses the title, the default province
 * and city (matched by the start of their names), the confirm text colour and the two cyclic
 * flags. Its wheels are NumberPickers, which show a fixed number of rows, so the visible item
 * count is not used; PRO_CITY (province and city wheels) is the one wheel type, so the district
 * settings are not used either; Hong Kong, Macau and Taiwan show when the data file has them.
 */
public class CityConfig {

    public enum WheelType {
        PRO_CITY
    }

    private final String title;
    private final String defaultProvinceName;
    private final String defaultCityName;
    private final String confirmTextColor;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;

    private CityConfig(Builder builder) {
        title = builder.title;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        confirmTextColor = builder.confirmTextColor;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public static class Builder {
        private String title;
        private String defaultProvinceName;
        private String defaultCityName;
        private String confirmTextColor;
        private boolean provinceCyclic;
        private boolean cityCyclic;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder visibleItemsCount(int visibleItemsCount) {
            return this;
        }

        public Builder province(String province) {
            this.defaultProvinceName = province;
            return this;
        }

        public Builder city(String city) {
            this.defaultCityName = city;
            return this;
        }

        public Builder district(String district) {
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
