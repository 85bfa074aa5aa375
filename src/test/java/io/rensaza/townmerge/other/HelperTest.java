/*
 * Checks Helper.calculateStars at its band edges: 499 gives no stars, 500 half a star, 49999 four
 * and a half, and 50000 five.
 */
package io.rensaza.townmerge.other;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HelperTest {
    @Test
    void starsAtBandEdges() {
        assertEquals(0f, Helper.calculateStars(499));
        assertEquals(0.5f, Helper.calculateStars(500));
        assertEquals(4.5f, Helper.calculateStars(49999));
        assertEquals(5f, Helper.calculateStars(50000));
    }
}
