/*
 * Checks that RichTextParser turns a note body of paragraphs, images and nested divs into a flat
 * list of RichText and RichImage elements in document order, and how it handles null, empty and
 * malformed input.
 */
package com.selmelin.note.richtext;

import com.selmelin.note.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RichTextParserTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void paragraphsAndImagesComeOutInOrder() {
        // The p and img inside the div come out flattened as the third and fourth elements, and
        // &amp; is decoded to a plain ampersand.
        List<RichElement> list = RichTextParser.parse(
                "<p>a &amp; b</p>\n<img src='x.png' alt='cat'/>\n<div><p>c</p><img src=\"y.png\"/></div>");
        assertEquals(4, list.size());
        assertEquals("a & b", ((RichText) list.get(0)).getText());
        assertEquals("x.png", ((RichImage) list.get(1)).getPath());
        assertEquals("cat", ((RichImage) list.get(1)).getAlt());
        assertEquals("c", ((RichText) list.get(2)).getText());
        assertEquals("y.png", ((RichImage) list.get(3)).getPath());
        // An img with no alt attribute gives a null alt.
        assertNull(((RichImage) list.get(3)).getAlt());
    }

    @Test
    public void emptyInputGivesAMutableListAndBrokenInputKeepsWhatCameFirst() {
        assertTrue(RichTextParser.parse(null).isEmpty());
        List<RichElement> empty = RichTextParser.parse("");
        // The list returned for empty input must accept additions.
        empty.add(new RichText(""));
        assertEquals(1, empty.size());

        // Parsing stops at the second paragraph, which nests an i element, so only the first
        // paragraph is kept and the third is lost as well.
        List<RichElement> list = RichTextParser.parse("<p>a</p><p>b<i>x</i></p><p>c</p>");
        assertEquals(1, list.size());
        assertEquals("a", ((RichText) list.get(0)).getText());
    }
}
