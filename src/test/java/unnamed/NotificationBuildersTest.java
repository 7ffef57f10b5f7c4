/*
 * Checks that the NotificationBuilders helpers apply their setting to the given
 * Notification.Builder and return that same builder. It does so by building the notification and
 * reading back its category and the person added by URI.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Notification;
import android.app.Person;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationBuildersTest {
    @Test
    public void forwardsAndReturnsTheSameBuilder() {
        Notification.Builder builder = new Notification.Builder(RuntimeEnvironment.getApplication(), "c");
        assertSame(builder, NotificationBuilders.setCategory(builder, Notification.CATEGORY_CALL));
        assertSame(builder, NotificationBuilders.addPerson(builder, "tel:123"));
        Notification notification = builder.build();
        assertEquals(Notification.CATEGORY_CALL, notification.category);
        // The people added to the builder are stored under EXTRA_PEOPLE_LIST as Person objects.
        ArrayList<Person> people = notification.extras.getParcelableArrayList(Notification.EXTRA_PEOPLE_LIST, Person.class);
        assertEquals("tel:123", people.get(0).getUri());
    }
}
