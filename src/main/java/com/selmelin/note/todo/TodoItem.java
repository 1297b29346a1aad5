/*
 * Holds one to-do: id, creation time, status text, title, optional remind date and priority. The
 * copy constructor and equals let the editor work on a copy and detect whether anything changed
 * before saving.
 */
package com.selmelin.note.todo;

import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.util.StringUtil;

public class TodoItem {

    /**
     * Stays 0 for an item that has not yet been given an id.
     */
    private long itemId = 0;
    private long createdTime;
    private String status;
    private String title;
    private CalendarDate remindDate;
    private int priority;

    public TodoItem() {}

    /**
     * Copies every field, and a null argument leaves the defaults, giving an empty item. The
     * remind date is copied by reference, so both items share the same CalendarDate object.
     */
    public TodoItem(TodoItem item) {
        this();
        if (item != null) {
            this.priority = item.priority;
            this.itemId = item.itemId;
            this.createdTime = item.createdTime;
            this.title = item.title;
            this.remindDate = item.remindDate;
            this.status = item.status;
        }
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public CalendarDate getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(CalendarDate remindDate) {
        this.remindDate = remindDate;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof TodoItem) {
            TodoItem other = (TodoItem)obj;
            equal = this.createdTime == other.createdTime
                    && this.itemId == other.itemId
                    && this.priority == other.priority
                    && StringUtil.equals(this.status, other.status)
                    && StringUtil.equals(this.title, other.title)
                    && StringUtil.equals(this.remindDate, other.remindDate);
        }
        return equal;
    }
}
