package com.selmelin.note.controller;

import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.note.TestSupport;
import com.selmelin.note.todo.TodoItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class TodoControllerTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private static TodoItem save(long id, String title, String status, long remindOffset) {
        TodoItem item = new TodoItem();
        item.setItemId(id);
        item.setTitle(title);
        item.setStatus(status);
        item.setPriority(2);
        // An offset of 0 means no reminder. Any other offset sets the remind date to now plus that
        // many milliseconds, so a negative offset puts the reminder in the past.
        item.setRemindDate(remindOffset == 0 ? null : new CalendarDate(System.currentTimeMillis() + remindOffset));
        TodoController.getInstance().save(item);
        return item;
    }

    /** Each item as title=status, sorted, from the given list or, for null, as a fresh start loads them. */
    private static String list(List<TodoItem> items) throws Exception {
        if (items == null) {
            TestSupport.set("com.selmelin.note.controller.TodoController", "instance", null);
            items = TodoController.getInstance().getTodos();
        }
        List<String> texts = new ArrayList<>();
        for (TodoItem item : items) {
            texts.add(item.getTitle() + "=" + item.getStatus());
        }
        Collections.sort(texts);
        return texts.toString();
    }

    @Test
    public void saveReplaceDeleteAndTheActiveAndDoneLists() throws Exception {
        // Id 0 lets the controller assign an id. The reminder is set 24 * 3600 * 1000 ms, one day,
        // ahead.
        TodoItem item = save(0, "a", "active", 24 * 3600 * 1000L);
        long id = item.getItemId();
        assertNotEquals(0, id);
        item.setTitle("b");
        TodoController.getInstance().save(item);
        // Saving the item again with its title changed keeps the same id, so it replaces the first
        // save instead of adding a new item.
        assertEquals(id, item.getItemId());
        assertEquals("[b=active]", list(null));
        TodoItem loaded = TodoController.getInstance().getTodos().get(0);
        assertEquals(id, loaded.getItemId());
        assertEquals(item.getRemindDate(), loaded.getRemindDate());
        assertEquals(2, loaded.getPriority());

        save(1, "c", "done", 0);
        save(2, "d", "active", 0);
        // Item e is saved as active with its reminder an hour in the past. The lists below still
        // place it among the done items, next to c.
        save(3, "e", "active", -3600 * 1000L);
        TodoController controller = TodoController.getInstance();
        // Only b and d stay active: both are active with either a future reminder or no reminder.
        assertEquals("[b=active, d=active]", list(controller.getActiveTodos()));
        assertEquals("[c=done, e=done]", list(controller.getDoneTodos()));
        // Deletes b, the item loaded earlier from the same controller instance.
        controller.delete(loaded);
        // After the reload, e is still listed as done, so the change from its past reminder was
        // stored as well.
        assertEquals("[c=done, d=active, e=done]", list(null));
    }
}
