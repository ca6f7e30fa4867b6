/*
 * Holds one replay date string, returned unchanged by getDate.
 */
package com.jalderen.model;

/**
 * 回看日期，例如 "2026-12-16"。
 */
public class DateModel {
    public String date;

    public String getDate() {
        return date;
    }
}
