/*
 * Holds one note's data as a plain serializable object: text and status values as Strings, two
 * image byte arrays, an emoji int and an event day, month and year. Every method only reads or
 * writes a single field, so there is no validation and no required call order. Any field never set
 * stays null, or 0 for the ints. Every field is a String, byte array or int, so the whole object
 * can be written by Java serialization as one unit.
 */
package com.entity;

public class ShowDataEntity implements java.io.Serializable {
    /**
     * Image bytes are stored by reference: setImgAry keeps the caller's array, so later writes to
     * that array show through getImgAry.
     */
    byte[] imgAry;
    /**
     * A second image array, kept by reference in the same way as imgAry.
     */
    byte[] imgArylarge;
    /**
     * All text and status values are kept as raw Strings, with no parsing or checking, so a status
     * field holds exactly what the caller set.
     */
    String dateid,notestype,datesforcompare, reminderdate,remindertime,lockstatus,reminderstatus,notesstatus,audio,datetimeminute,category,content,description,date,archive,trashcan,
            favourite,checklist,checkliststatus,reminderid;
    /**
     * Stays 0 until setEmoji is called.
     */
    int emoji;

    public String getArchive() {
        return archive;
    }

    public void setArchive(String archive) {
        this.archive = archive;
    }

    public String getTrashcan() {
        return trashcan;
    }

    public void setTrashcan(String trashcan) {
        this.trashcan = trashcan;
    }

    /**
     * The event date parts are written with setEventmonth, setEventyear and setEventday but read
     * back with getMonth, getYear and getDay. Values pass through unchanged with no range check,
     * so setEventmonth(13) makes getMonth return 13.
     */
    int eventmonth,eventyear,eventday;

    public void setEventmonth(int eventmonth) {
        this.eventmonth = eventmonth;
    }

    public void setEventyear(int eventyear) {
        this.eventyear = eventyear;
    }

    public void setEventday(int eventday) {
        this.eventday = eventday;
    }

    public int getDay() {
        return eventday;
    }

    public int getMonth() {
        return eventmonth;
    }

    public int getYear() {
        return eventyear;
    }

    public String getChecklist() {
        return checklist;
    }

    public void setChecklist(String checklist) {
        this.checklist = checklist;
    }

    public String getCheckliststatus() {
        return checkliststatus;
    }

    public void setCheckliststatus(String checkliststatus) {
        this.checkliststatus = checkliststatus;
    }

    public String getNotestype() {
        return notestype;
    }

    public void setNotestype(String notestype) {
        this.notestype = notestype;
    }

    public String getDatesforcompare() {
        return datesforcompare;
    }

    public void setDatesforcompare(String datesforcompare) {
        this.datesforcompare = datesforcompare;
    }

    public String getReminderdate() {
        return reminderdate;
    }

    public void setReminderdate(String reminderdate) {
        this.reminderdate = reminderdate;
    }

    public String getRemindertime() {
        return remindertime;
    }

    public void setRemindertime(String remindertime) {
        this.remindertime = remindertime;
    }

    public String getLockstatus() {
        return lockstatus;
    }

    public void setLockstatus(String lockstatus) {
        this.lockstatus = lockstatus;
    }

    public String getReminderstatus() {
        return reminderstatus;
    }

    public void setReminderstatus(String reminderstatus) {
        this.reminderstatus = reminderstatus;
    }

    public String getNotesstatus() {
        return notesstatus;
    }

    public void setNotesstatus(String notesstatus) {
        this.notesstatus = notesstatus;
    }

    public int getEmoji() {
        return emoji;
    }

    public void setEmoji(int emoji) {
        this.emoji = emoji;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getDatetimeminute() {
        return datetimeminute;
    }

    public void setDatetimeminute(String datetimeminute) {
        this.datetimeminute = datetimeminute;
    }

    public String getReminderid() {
        return reminderid;
    }

    public void setReminderid(String reminderid) {
        this.reminderid = reminderid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the result changes this
     * entity's image.
     */
    public byte[] getImgAry() {
        return imgAry;
    }

    public void setImgAry(byte[] imgAry) {
        this.imgAry = imgAry;
    }

    public String getDateid() {
        return dateid;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    /**
     * Like getImgAry, this hands out the stored array directly.
     */
    public byte[] getImgArylarge() {
        return imgArylarge;
    }

    public void setImgArylarge(byte[] imgArylarge) {
        this.imgArylarge = imgArylarge;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
