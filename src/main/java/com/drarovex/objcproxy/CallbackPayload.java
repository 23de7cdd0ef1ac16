/*
 * Holds up to four arbitrary values passed together as one callback argument. Shorter constructors
 * fill the leading slots and leave the rest null, the getters and setters give plain access to
 * each slot, and toString serializes the non-null values as a JSON array.
 */
package com.drarovex.objcproxy;

import org.json.JSONArray;

public class CallbackPayload {
    private Object item1;
    private Object item2;
    private Object item3;
    private Object item4;

    /**
     * Every shorter constructor delegates to the four-argument one, padding the missing slots with
     * null.
     */
    public CallbackPayload() {
        this(null, null, null, null);
    }

    public CallbackPayload(Object item1) {
        this(item1, null, null, null);
    }

    public CallbackPayload(Object item1, Object item2) {
        this(item1, item2, null, null);
    }

    public CallbackPayload(Object item1, Object item2, Object item3) {
        this(item1, item2, item3, null);
    }

    public CallbackPayload(Object item1, Object item2, Object item3, Object item4) {
        super();
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
    }

    public Object getItem1() {
        return item1;
    }

    public Object getItem2() {
        return item2;
    }

    public Object getItem3() {
        return item3;
    }

    public Object getItem4() {
        return item4;
    }

    public void setItem1(Object item) {
        this.item1 = item;
    }

    public void setItem2(Object item) {
        this.item2 = item;
    }

    public void setItem3(Object item) {
        this.item3 = item;
    }

    public void setItem4(Object item) {
        this.item4 = item;
    }

    @Override
    public String toString() {
        // Null slots are skipped rather than written as JSON null, so positions shift: items (a,
        // null, c) become the two-element array [a, c], and an empty payload gives "[]".
        JSONArray array = new JSONArray();
        if (item1 != null) {
            array.put(item1);
        }
        if (item2 != null) {
            array.put(item2);
        }
        if (item3 != null) {
            array.put(item3);
        }
        if (item4 != null) {
            array.put(item4);
        }
        return array.toString();
    }
}
