// Stand-in for the media player's Player.Listener: keeps the latest value of each callback.
package k0;

import java.util.List;

public class l0_2 {
    public d0_2 metadata;
    public e_2 e;
    public m0.c_2 cueGroup;
    public f0 f;
    public List cues;
    public media.Listener videoSize;
    public Object event;

    public void g(d0_2 value) {
        metadata = value;
    }

    public void D(e_2 value) {
        e = value;
    }

    public void i(m0.c_2 value) {
        cueGroup = value;
    }

    public void f(f0 value) {
        f = value;
    }

    public void n(List value) {
        cues = value;
    }

    public void onVideoSizeChanged(media.Listener value) {
        videoSize = value;
    }

    public void onEvent(Object value) {
        event = value;
    }
}
