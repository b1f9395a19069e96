package com.letv.core.rpn;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sizes of the page card layouts given as expressions. */
@RunWith(RobolectricTestRunner.class)
public class CalcTest {

    private static int calc(String expression) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.density = 2;
        return new Calc(expression, metrics, 720, 1280).evaluate();
    }

    @Test
    public void unitsScreenAndPrecedence() {
        assertEquals(10, calc("10px"));
        assertEquals(24, calc("2+10dp+2px"));
        assertEquals(330, calc("(screenWidth-30dp)/2"));
        assertEquals(640, calc("sh/2"));
        assertEquals(14, calc("2+3*4"));
        assertEquals(518, calc("2^3^2+2*3"));
        assertEquals(3, calc("8-3-2"));
    }

    @Test
    public void badExpressionGivesZero() {
        assertEquals(0, calc("(2+3"));
        assertEquals(0, calc("2+"));
        assertEquals(0, calc("abc"));
    }
}
