/*
 * Holds one note and keeps two forms of several fields in step: the event date as a CalendarDate
 * or as text, the content as markup or as a list of rich elements, and the tags as an id list or
 * as comma text. Each setter stores one form and nulls the other, and the getter rebuilds the
 * missing form from the one present and caches it. Plain text is a further cache derived from the
 * rich elements. equals and the copy constructor work on the text forms, while creation time alone
 * feeds the hash.
 */
package com.selmelin.note.model;

import android.text.TextUtils;

import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.note.R;
import com.selmelin.note.util.DateRepeatUtils;
import com.selmelin.note.richtext.RichElement;
import com.selmelin.note.richtext.RichImage;
import com.selmelin.note.richtext.RichText;
import com.selmelin.note.richtext.RichTextParser;
import com.selmelin.util.AppContext;
import com.selmelin.util.NumberUtils;
import com.selmelin.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Note {
    private long createTime;
    private long updateTime;
    private String title;
    private String content;
    private CalendarDate eventDate;
    private String eventDateText;
    private RepeatType repeatType;
    private String noteType;
    private List<RichElement> richItems;
    private List<Long> tagIds;
    private String cachedPlainText;
    private String tagListText;

    {
        // Every note, copies included before their fields are overwritten, starts stamped with the
        // current time and no repetition.
        createTime = System.currentTimeMillis();
        repeatType = RepeatType.none;
    }

    public Note() {
    }

    /**
     * Copies only scalar fields and text forms; the copy's parsed date, rich items and tag ids are
     * rebuilt lazily from that text. A null argument yields a fresh note.
     */
    public Note(Note note) {
        this();

        if (note != null) {
            createTime = note.getCreateTime();
            updateTime = note.getUpdateTime();
            noteType = note.getNoteType();
            repeatType = note.getRepeatType();
            title = note.getTitle();
            content = note.getContent();
            eventDateText = note.getEventDateText();
            tagListText = note.getTagListText();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Note) {
            Note other = (Note) obj;

            // Goes through the getters, so each side first serializes whichever form it holds; two
            // notes set through different forms still compare equal when the resulting text
            // matches.
            return other.getCreateTime() == getCreateTime()
                    && StringUtil.equals(other.getNoteType(), getNoteType())
                    && StringUtil.equals(other.getRepeatType(), getRepeatType())
                    && StringUtil.equals(other.getTitle(), getTitle())
                    && StringUtil.equals(other.getContent(), getContent())
                    && StringUtil.equals(other.getEventDateText(), getEventDateText())
                    && StringUtil.equals(other.getTagListText(), getTagListText());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal notes share createTime.
        return Long.hashCode(getCreateTime());
    }

    /**
     * Reads the eventDate field, not getEventDate, so a date held only as text gives 0 here until
     * it has been parsed.
     */
    public long getDaysRemaining() {
        return eventDate != null ? DateRepeatUtils.daysUntil(eventDate, repeatType) : 0;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CalendarDate getEventDate() {
        // The text is parsed once and the result cached until a setter replaces either form.
        if (eventDate == null && eventDateText != null) {
            eventDate = new CalendarDate(eventDateText);
        }
        return eventDate;
    }

    public void setEventDate(CalendarDate eventDate) {
        // Clearing the text makes getEventDateText rebuild it from this date.
        this.eventDate = eventDate;
        eventDateText = null;// reset
    }

    public String getEventDateText() {
        if (eventDateText == null && eventDate != null) {
            eventDateText = eventDate.toString();
        }
        return eventDateText;
    }

    public void setEventDateText(String eventDateText) {
        this.eventDateText = eventDateText;
        this.eventDate = null;// reset
    }

    public RepeatType getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(RepeatType repeatType) {
        this.repeatType = repeatType;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    /**
     * Joins the text of each RichText element with newlines and skips images. Example: [text "a",
     * image, text "b"] gives "a\nb". The result stays cached until setContent or setRichItems
     * clears it.
     */
    public String getPlainText() {
        if (cachedPlainText != null) {
            return cachedPlainText;
        }

        List<RichElement> elements = getRichItems();
        if (elements == null || elements.isEmpty()) {
            cachedPlainText = "";
            return cachedPlainText;
        }

        int end = elements.size() - 1;
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i = 0; i <= end; i++) {
            RichElement element = elements.get(i);
            if (element instanceof RichText) {
                RichText text = (RichText) element;
                // The newline goes between texts, so an image at the end adds none.
                if (!first) {
                    sb.append('\n');
                }
                first = false;
                sb.append(text.getText());
            }
        }

        cachedPlainText = sb.toString();
        return cachedPlainText;
    }

    /**
     * content is cleared before getContent runs, so getContent rebuilds the markup from the new
     * items and stores it in content.
     */
    public void setRichItems(List<RichElement> richItems) {
        this.richItems = richItems;
        this.content = null;// reset
        this.cachedPlainText = null;// reset

        String old = content;
        String now = getContent();
        if (!StringUtil.equals(old, now)) {
            this.content = now;
        }
    }

    /**
     * Parses the markup on first request; after setContent the list is rebuilt from the new
     * markup.
     */
    public List<RichElement> getRichItems() {
        if (richItems == null) {
            richItems = RichTextParser.parse(content);
        }
        return richItems;
    }

    /**
     * Clears both derived caches so the next getRichItems and getPlainText work from this markup.
     */
    public void setContent(String richText) {
        this.content = richText;
        this.richItems = null;
        this.cachedPlainText = null;
    }

    /**
     * Each non-empty paragraph becomes <p>text</p> and each image <img src='path' alt='alt'/>,
     * with "\n" between elements; text is HTML-escaped. Example: [text "hi", image x.png alt
     * "a"] gives "<p>hi</p>\n<img src='x.png' alt='a'/>". A null or empty list gives "".
     */
    public String getContent() {
        if (content != null) {
            return content;
        }

        if (richItems == null || richItems.isEmpty()) {
            content = "";
            return content;
        }

        StringBuilder sb = new StringBuilder();
        int end = richItems.size() - 1;
        for (int i = 0; i <= end; i++) {
            RichElement item = richItems.get(i);
            if (item instanceof RichText) {
                RichText paragraph = (RichText) item;
                String text = paragraph.getText();
                // An empty paragraph writes no tag, yet the separator below is still added.
                // Example: [text "", image] gives "\n" followed by the img tag.
                if (!TextUtils.isEmpty(text)) {
                    sb.append("<p>").append(TextUtils.htmlEncode(text)).append("</p>");
                }
            } else if (item instanceof RichImage) {
                RichImage img = (RichImage) item;
                String path = img.getPath();
                String alt = img.getAlt();
                sb.append("<img src='").append(path).append("' ");
                sb.append("alt='").append(alt).append("'/>");
            }

            if (i != end) {
                sb.append("\n");
            }
        }

        content = sb.toString();
        return content;
    }

    /**
     * Each comma-separated piece goes through NumberUtils.parseLongOrDefault with -1 as the
     * default. The list stays cached until setTagList or setTagListText replaces it, and null or
     * empty text gives an empty list.
     */
    public List<Long> getTagList() {
        if (tagIds != null) {
            return tagIds;
        }

        tagIds = new ArrayList<>();
        if (!TextUtils.isEmpty(tagListText)) {
            String[] array = tagListText.split(",");
            for (String str : array) {
                long tagId = NumberUtils.parseLongOrDefault(str, -1);
                tagIds.add(tagId);
            }
        }
        return tagIds;
    }

    public void setTagList(List<Long> ids) {
        // Keeps the caller's list itself rather than a copy; the comma text is rebuilt from it on
        // the next request.
        this.tagIds = ids;
        this.tagListText = null;// reset
    }

    public void setTagListText(String tagListText) {
        this.tagListText = tagListText;
        this.tagIds = null;// reset
    }

    /**
     * Joins the ids with commas. Example: [3, 5] gives "3,5". A null or empty list gives "", and
     * that empty text is cached too.
     */
    public String getTagListText() {
        if (tagListText != null) {
            return tagListText;
        }

        if (tagIds == null || tagIds.isEmpty()) {
            tagListText = "";
            return tagListText;
        }

        StringBuilder sb = new StringBuilder();
        for (Long tagId : tagIds) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(tagId);
        }
        tagListText = sb.toString();
        return tagListText;
    }

    /**
     * For type "note" the title is the first line of the plain text, falling back to the no-title
     * string when that line is empty; every other type uses the stored title.
     */
    public String getDisplayTitle() {
        String displayTitle;
        if ("note".equals(noteType)) {
            displayTitle = StringUtil.firstLine(getPlainText());
            if (TextUtils.isEmpty(displayTitle)) {
                displayTitle = AppContext.getString(R.string.no_title);
            }
        } else {
            displayTitle = getTitle();
        }
        return displayTitle;
    }
}
