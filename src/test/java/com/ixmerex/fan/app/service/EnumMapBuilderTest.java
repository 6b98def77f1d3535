/*
 * Checks EnumMapBuilder in two modes. In strict mode, build throws IllegalStateException unless
 * every constant of the enum has an entry. In plain mode, build keeps only the entries given.
 */
package com.ixmerex.fan.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Map;

/** A strict builder needs an entry for every constant; a plain one takes what it is given. */
public class EnumMapBuilderTest {
    /**
     * Three constants, so a strict map needs three entries.
     */
    private enum Side { HOME, AWAY, NEUTRAL }

    @Test
    public void strictMapWithEveryConstantBuilds() {
        Map<Side, Integer> map = new EnumMapBuilder<Side, Integer>(Side.class).strict()
                .put(Side.HOME, 1).put(Side.AWAY, 2).put(Side.NEUTRAL, 3).build();
        assertEquals(Integer.valueOf(2), map.get(Side.AWAY));
        assertEquals(3, map.size());
    }

    @Test(expected = IllegalStateException.class)
    public void strictMapMissingAConstantFails() {
        // NEUTRAL has no entry, so the strict build throws.
        new EnumMapBuilder<Side, Integer>(Side.class).strict().put(Side.HOME, 1).put(Side.AWAY, 2).build();
    }

    @Test
    public void plainMapMayLeaveConstantsOut() {
        Map<Side, String> map = new EnumMapBuilder<Side, String>(Side.class).put(Side.HOME, "h").build();
        assertEquals("h", map.get(Side.HOME));
        // A constant left out of a plain map reads as null.
        assertNull(map.get(Side.NEUTRAL));
    }
}
