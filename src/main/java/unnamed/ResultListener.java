/*
 * Callback receiving a result value together with its accompanying info.
 */
package unnamed;

public interface ResultListener extends BaseCallback {
    public void onStateChanged(ResultValue value, ResultInfo info);
}
