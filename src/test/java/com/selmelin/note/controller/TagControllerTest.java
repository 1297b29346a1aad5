/*
 * Tests the tag controller: id assignment on save, skipping of empty names, renaming an existing
 * entry, and deletion that cascades into the tag lists of notes. stored rebuilds the controller
 * singleton and prints each name=id pair, so every assertion on it reflects the table and not the
 * cache. The note helper saves notes of type days that carry given tag ids through the note
 * controller, so the cascade can be seen in memory and after a reload. tearDown resets all shared
 * state after each test.
 */
package com.selmelin.note.controller;

import com.selmelin.note.TestSupport;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.TagEntry;
import com.selmelin.note.tag.TagMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TagControllerTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private static TagEntry tag(String name) {
        // Builds a NORMAL tag with a null third argument and saves it at once, so the returned
        // entry already carries its assigned id.
        TagEntry tag = new TagEntry(name, TagMode.NORMAL, null);
        TagController.getInstance().save(tag);
        return tag;
    }

    /** Names and ids as a fresh start loads them. */
    private static String stored() throws Exception {
        // Clears the singleton by class name through reflection, so getTagList comes from a newly
        // loaded controller.
        TestSupport.set("com.selmelin.note.controller.TagController", "instance", null);
        List<String> tags = new ArrayList<>();
        for (TagEntry tag : TagController.getInstance().getTagList()) {
            tags.add(tag.name + "=" + tag.id);
        }
        return tags.toString();
    }

    private static Note note(long createTime, Long... tagIds) {
        Note note = new Note();
        note.setCreateTime(createTime);
        note.setTitle("n" + createTime);
        note.setNoteType("days");
        // The list is copied into an ArrayList, so the controller can later remove ids from it in
        // place.
        note.setTagList(new ArrayList<>(Arrays.asList(tagIds)));
        NoteController.getInstance().save(note);
        return note;
    }

    @Test
    public void saveAssignsIdsSkipsEmptyNamesAndRenamesInPlace() throws Exception {
        // This tag has an empty name and is not stored, which is why the list ends up with only
        // two entries.
        tag("");
        TagEntry work = tag("work");
        TagEntry home = tag("home");
        // Ids are positive and grow in save order: home was saved after work, so its id is larger.
        assertTrue(work.id > 0 && home.id > work.id);
        // renames go through the listed entry, as the tag page does
        TagEntry listed = TagController.getInstance().getTagList().get(0);
        // The first listed entry is work. Renaming it in place and saving again keeps work's id,
        // so the stored list reads job with that id, followed by home.
        listed.name = "job";
        TagController.getInstance().save(listed);
        assertEquals(2, TagController.getInstance().getTagList().size());
        assertEquals("[job=" + work.id + ", home=" + home.id + "]", stored());
    }

    @Test
    public void deleteRemovesTheTagAndCascadesToNotes() throws Exception {
        TagEntry work = tag("work");
        TagEntry home = tag("home");
        // The first note carries both tags and the second note carries only home, so deleting work
        // changes just the first one.
        Note both = note(1, work.id, home.id);
        note(2, home.id);
        TagController.getInstance().delete(work.id);
        // The note object held here loses the work id in memory, leaving only home's id.
        assertEquals(Collections.singletonList(home.id), both.getTagList());
        assertEquals("[home=" + home.id + "]", stored());
        // deleteTag takes the entry rather than an id. After it the table holds no tags.
        TagController.getInstance().deleteTag(TagController.getInstance().getTagList().get(0));
        assertEquals("[]", stored());

        // Reloading the notes shows that the cascade was written to the table: both notes are
        // still there, and each has an empty tag list.
        TestSupport.set("com.selmelin.note.controller.NoteController", "instance", null);
        for (Note note : NoteController.getInstance().getNotes()) {
            assertEquals(Collections.emptyList(), note.getTagList());
        }
        assertEquals(2, NoteController.getInstance().getNotes().size());
    }
}
