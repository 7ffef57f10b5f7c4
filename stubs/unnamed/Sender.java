// Stand-in for a Play services message sender: sends the writer's bytes under a key.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Sender {
    public final ByteWriter writer = new ByteWriter();
    public final List<byte[]> sent = new ArrayList<>();
    public final List<Key> keys = new ArrayList<>();

    public void send(Key key) {
        keys.add(key);
        sent.add(writer.toByteArray());
    }
}
