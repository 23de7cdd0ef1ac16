/*
 * Checks CallbackPayload's array text: null items are left out, strings are quoted, and each
 * setter fills its own slot, so item 2 lands before 5 and item 4 after it.
 */
package com.drarovex.objcproxy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CallbackPayloadTest {
    @Test
    public void nullItemsAreSkippedAndSettersChangeTheArray() {
        CallbackPayload payload = new CallbackPayload("done", null, 5);
        assertEquals("[\"done\",5]", payload.toString());
        payload.setItem2(true);
        payload.setItem4("last");
        assertEquals("[\"done\",true,5,\"last\"]", payload.toString());
        assertEquals("[]", new CallbackPayload().toString());
    }
}
