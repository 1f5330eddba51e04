/*
 * Parses the report reasons with Gson from the report_type key. Each entry pairs a numeric id with
 * its title.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The report reasons of a report type (report/index).
 */
public class ReportTypeBackBean {

    private List<ReportTypeBean> report_type;

    public static ReportTypeBackBean objectFromData(String str) {

        return new Gson().fromJson(str, ReportTypeBackBean.class);
    }

    public List<ReportTypeBean> getReport_type() {
        return report_type;
    }

    public static class ReportTypeBean {

        /**
         * An int, so a missing id parses as 0.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
