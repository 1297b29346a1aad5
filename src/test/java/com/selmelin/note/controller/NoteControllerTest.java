/*
 * Tests the note controller singleton against its database table. Each test saves, replaces,
 * deletes and filters notes, then checks both the controller's in-memory list and what a newly
 * built controller reads back from the table. Saved rows and the singleton outlive a test, so
 * tearDown clears them through TestSupport after every test. reload drops the singleton so that
 * the next getInstance call builds a controller from stored data instead of the cache.
 */
package com.selmelin.note.controller;

import com.selmelin.note.TestSupport;
import com.selmelin.note.model.Note;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoteControllerTest {
    @After
    public void tearDown() throws Exception {
        // Runs after every test so rows and singletons saved here cannot change the counts
        // asserted in the next test.
        TestSupport.reset();
    }

    private static Note note(long createTime, String type, String content) {
        Note note = new Note();
        note.setCreateTime(createTime);
        note.setTitle("t" + createTime);
        note.setNoteType(type);
        note.setContent(content);
        return note;
    }

    /** A new controller reads the table again. */
    private static NoteController reload() throws Exception {
        // Sets the static instance field to null by reflection, so getInstance has to build a new
        // controller that loads the table again.
        TestSupport.set(NoteController.class.getName(), "instance", null);
        return NoteController.getInstance();
    }

    @Test
    public void saveReplacesByCreateTimeAndDeleteRemovesFromCacheAndTable() throws Exception {
        Note note = note(1000L, "note", "<p>a</p>");
        note.setTagListText("3,5");
        NoteController.getInstance().save(note);
        // Saving stamps an update time, so a note saved without one comes back with a positive
        // value.
        assertTrue(note.getUpdateTime() > 0);
        // The copy keeps create time 1000, so saving it replaces the first note instead of adding
        // one: the list stays at one entry, and that entry is the edited object itself.
        Note edited = new Note(note);
        edited.setContent("<p>b</p>");
        NoteController.getInstance().save(edited);
        assertEquals(1, NoteController.getInstance().getNotes().size());
        assertSame(edited, NoteController.getInstance().getNotes().get(0));

        Note loaded = reload().getNotes().get(0);
        assertEquals(1, NoteController.getInstance().getNotes().size());
        // After the reload, the loaded note equals the edited one, including its update time, so
        // content and timestamps survive the round trip through the table.
        assertEquals(edited, loaded);
        assertEquals(edited.getUpdateTime(), loaded.getUpdateTime());

        // A note with create time 2000 matches no stored note, so this delete leaves the single
        // entry in place.
        NoteController.getInstance().delete(note(2000L, "note", ""));
        assertEquals(1, NoteController.getInstance().getNotes().size());
        NoteController.getInstance().delete(note);
        assertTrue(NoteController.getInstance().getNotes().isEmpty());
        // The reload proves the delete reached the table and did not only empty the cache.
        assertTrue(reload().getNotes().isEmpty());
    }

    @Test
    public void findByTypeKeepsOnlyNotesOfThatType() throws Exception {
        Note a = note(1L, "note", "<p>a</p>");
        Note b = note(2L, "moment", "<p>b</p>");
        Note c = note(3L, "note", "<p>c</p>");
        for (Note n : Arrays.asList(a, b, c)) {
            NoteController.getInstance().save(n);
        }
        // Results keep the order in which the notes were saved, a (time 1) then c (time 3), and
        // leave out the moment b; a type with no notes gives an empty list.
        assertEquals(Arrays.asList(a, c), NoteController.getInstance().findByType("note"));
        List<Note> moments = reload().findByType("moment");
        assertEquals(Arrays.asList(b), moments);
        assertTrue(NoteController.getInstance().findByType("todo").isEmpty());
    }
}
