// A panel with an int state.
package unnamed;

public class PanelController {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
