package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RelationActivityTest {

    @Test
    public void fatherThenWifeIsNamedAsMother() {
        RelationActivity a = Robolectric.buildActivity(RelationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RelationActivity.class).putExtra("", "")).setup().get();
        a.binding.father.performClick();
        a.binding.wife.performClick();
        a.binding.equal.performClick();
        // The chain reduces to "mother", which the table names
        assertEquals(Collections.singletonList("m"), RelationActivity.reduce(Arrays.asList("f", "w")));
        assertNotNull(RelationActivity.title(Arrays.asList("f", "w")));
        // The result shows the title of the reduced chain ("m"), not the title of the chain as
        // tapped.
        assertEquals(RelationActivity.title(Collections.singletonList("m")), a.binding.result.getText().toString());

        a.binding.acButton.performClick();
        // AC clears the result as well as the chain.
        assertEquals("", a.binding.result.getText().toString());
    }

    @Test
    public void rulesReduceChainsToTheKinTheyName() {
        // A man's husband is impossible; a father's son is a brother; a son's mother is my wife (a man asks)
        assertNull(RelationActivity.reduce(Arrays.asList("f", "h")));
        assertEquals(Collections.singletonList("xb"), RelationActivity.reduce(Arrays.asList("f", "s")));
        assertEquals(Collections.singletonList("w"), RelationActivity.reduce(Arrays.asList("s", "m")));
        // A woman (she has a husband) asks: her husband's son's mother is herself
        assertEquals(Collections.emptyList(), RelationActivity.reduce(Arrays.asList("h", "s", "m")));
        // Older brother's older sister stays older; older brother's younger brother is of unknown age
        assertEquals(Collections.singletonList("os"), RelationActivity.reduce(Arrays.asList("ob", "os")));
        assertEquals(Collections.singletonList("xb"), RelationActivity.reduce(Arrays.asList("ob", "lb")));
        // Father's older brother's son: no row of its own, named through the general row f,xb,s
        assertEquals(Arrays.asList("f", "ob", "s"), RelationActivity.reduce(Arrays.asList("f", "ob", "s")));
        assertNotNull(RelationActivity.title(Arrays.asList("f", "ob", "s")));
        // A chain this long has no title, and title returns null rather than a made-up name.
        assertNull(RelationActivity.title(Arrays.asList("f", "f", "f", "f")));
    }
}
