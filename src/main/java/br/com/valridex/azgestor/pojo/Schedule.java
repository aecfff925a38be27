/*
 * Holds sixteen fields, all Strings except backups, which is a List<Integer>. Each has a plain
 * getter and setter. Nothing parses or validates the values, and no field is derived from another,
 * so every field starts null and keeps exactly what its setter was given.
 */
package br.com.valridex.azgestor.pojo;

import java.util.List;

public class Schedule {

    /**
     * The date and time fields are Strings, so their format is whatever the producer wrote.
     * Comparing two of them with compareTo orders them as text, which follows time order only when
     * every value uses the same fixed-width format.
     */
    private String backupLast;
    private String backupLastSucess;
    /**
     * Stays null until setBackups is called. getBackups returns the stored list itself, so changes
     * made through that reference alter this object.
     */
    private List<Integer> backups;
    private String contract;
    private String dateStart;
    private String dateStatus;
    private String duration;
    /**
     * hour, minute and weekday are separate Strings, and scheduleTime is stored independently, so
     * changing hour does not update scheduleTime.
     */
    private String hour;
    private String id;
    private String intervalStart;
    private String intervalStatus;
    private String lastFail;
    private String minute;
    private String scheduleTime;
    private String status;
    private String weekday;

    public String getBackupLast() {
        return backupLast;
    }

    public String getBackupLastSucess() {
        return backupLastSucess;
    }

    public List<Integer> getBackups() {
        return backups;
    }

    public String getContract() {
        return contract;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateStatus() {
        return dateStatus;
    }

    public String getDuration() {
        return duration;
    }

    public String getHour() {
        return hour;
    }

    public String getId() {
        return id;
    }

    public String getIntervalStart() {
        return intervalStart;
    }

    public String getIntervalStatus() {
        return intervalStatus;
    }

    public String getLastFail() {
        return lastFail;
    }

    public String getMinute() {
        return minute;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getStatus() {
        return status;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setBackupLast(String backupLast) {
        this.backupLast = backupLast;
    }

    public void setBackupLastSucess(String backupLastSucess) {
        this.backupLastSucess = backupLastSucess;
    }

    /**
     * Keeps the caller's list reference without copying it and accepts null.
     */
    public void setBackups(List<Integer> backups) {
        this.backups = backups;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDateStatus(String dateStatus) {
        this.dateStatus = dateStatus;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    /**
     * Unlike Record, this id has a setter, so it can be replaced at any time after construction.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIntervalStart(String intervalStart) {
        this.intervalStart = intervalStart;
    }

    public void setIntervalStatus(String intervalStatus) {
        this.intervalStatus = intervalStatus;
    }

    public void setLastFail(String lastFail) {
        this.lastFail = lastFail;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
