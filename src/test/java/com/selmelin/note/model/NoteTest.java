/*
 * Tests how Note converts between representations. Rich items, the markup content string and plain
 * text are kept in step: setting one is read back through the others. It also checks the display
 * title rule for each note type and the conversion between the tag id list and its comma text.
 */
package com.selmelin.note.model;

import com.selmelin.note.TestSupport;
import com.selmelin.note.richtext.RichElement;
import com.selmelin.note.richtext.RichImage;
import com.selmelin.note.richtext.RichText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NoteTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void contentRichItemsAndPlainTextFollowEachOther() {
        Note note = new Note();
        RichImage image = new RichImage("x.png");
        image.setAlt("a");
        note.setRichItems(new ArrayList<RichElement>(Arrays.asList(
                new RichText("hi"), new RichText(""), image, new RichText("b"))));
        // Each text becomes a <p> element and each image an img tag with src and alt, all joined
        // by newlines. The empty text adds an empty line, which is why "\n\n" follows hi.
        assertEquals("<p>hi</p>\n\n<img src='x.png' alt='a'/>\n<p>b</p>", note.getContent());
        // Plain text joins only the texts with newlines and leaves out the image: "hi", "" and "b"
        // give "hi\n\nb".
        assertEquals("hi\n\nb", note.getPlainText());

        note.setContent("<p>one</p>\n<img src='y.png' alt='z'/>\n<p>two</p>");
        List<RichElement> items = note.getRichItems();
        // Parsing gives one item per element: text, image, text.
        assertEquals(3, items.size());
        assertEquals("one", ((RichText) items.get(0)).getText());
        assertEquals("y.png", ((RichImage) items.get(1)).getPath());
        assertEquals("z", ((RichImage) items.get(1)).getAlt());
        assertEquals("one\ntwo", note.getPlainText());

        // markup characters in the text survive the round trip
        note.setRichItems(new ArrayList<RichElement>(Collections.singletonList(new RichText("Bread & <butter>"))));
        // The generated content is parsed again, so & and angle brackets in the text must be
        // escaped when written and restored when read.
        note.setContent(note.getContent());
        assertEquals("Bread & <butter>", ((RichText) note.getRichItems().get(0)).getText());

        note.setRichItems(new ArrayList<RichElement>());
        // An empty item list gives empty content and empty plain text.
        assertEquals("", note.getContent());
        assertEquals("", note.getPlainText());

        Note copy = new Note(note);
        // The copy constructor gives an equal note. Changing the copy's content afterwards makes
        // the two differ, so the original is not changed with it.
        assertEquals(note, copy);
        copy.setContent("<p>other</p>");
        assertFalse(note.equals(copy));
    }

    @Test
    public void displayTitleIsTheFirstLineOfANoteOrTheStoredTitle() {
        Note note = new Note();
        note.setNoteType("note");
        note.setTitle("ignored");
        note.setContent("<p>  Groceries \nmilk</p>\n<p>later</p>");
        // For type note, the title is the first line of the text, trimmed: "  Groceries \nmilk"
        // gives "Groceries", and the stored title is ignored.
        assertEquals("Groceries", note.getDisplayTitle());
        note.setContent("<img src='x.png' alt=''/>");
        // Content with no text gives the placeholder "(No title)".
        assertEquals("(No title)", note.getDisplayTitle());
        note.setNoteType("moment");
        // Other types, such as moment, show the stored title, and a null title stays null.
        assertEquals("ignored", note.getDisplayTitle());
        note.setTitle(null);
        assertNull(note.getDisplayTitle());
    }

    @Test
    public void tagListTextAndIdsConvertBothWays() {
        Note note = new Note();
        note.setTagListText("3,x,12");
        // An entry that is not a number, here x, becomes -1 instead of being dropped, so the
        // positions of the ids are kept.
        assertEquals(Arrays.asList(3L, -1L, 12L), note.getTagList());
        note.setTagList(new ArrayList<>(Arrays.asList(3L, 5L)));
        assertEquals("3,5", note.getTagListText());
        note.setTagList(Collections.<Long>emptyList());
        // An empty list gives empty text, and null text gives an empty list back.
        assertEquals("", note.getTagListText());
        note.setTagListText(null);
        assertEquals(Collections.emptyList(), note.getTagList());
    }
}
