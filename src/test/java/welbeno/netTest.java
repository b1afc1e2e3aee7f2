/*
 * Starts the relay via net.main, pushes text to port 4708 and reads port 4707, expecting "[:topic
 * body]" to arrive as a topic frame then a body frame; also checks identity equals.
 */
package welbeno;

import static org.junit.Assert.*;

import org.junit.Test;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

public class netTest {
  @Test
  public void relaysPairsAndDropsMalformedInput() {
    net.main(new String[0]);
    try (ZContext context = new ZContext()) {
      ZMQ.Socket sub = context.createSocket(SocketType.SUB);
      sub.setReceiveTimeOut(200);
      sub.subscribe("hello-world-test".getBytes(ZMQ.CHARSET));
      sub.connect("tcp://localhost:4707");
      ZMQ.Socket push = context.createSocket(SocketType.PUSH);
      push.connect("tcp://localhost:4708");
      String topic = null;
      // Retries because a new SUB socket can miss early publications; a null from the 200 ms
      // timeout keeps the loop going.
      for (int i = 0; i < 50 && topic == null; i++) {
        push.send("[:hello-world-test");
        push.send(":hello-world-test");
        push.send("[:hello-world-test {:x 1}]");
        topic = sub.recvStr();
      }
      assertEquals("hello-world-test", topic);
      assertEquals("{:x 1}", sub.recvStr());
    }
  }

  @Test
  public void keepsObjectEquals() {
    net n = new net();
    assertTrue(n.equals(n));
    // Distinct instances compare unequal.
    assertFalse(n.equals(new net()));
  }
}
