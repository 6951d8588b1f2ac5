/*
 * Callback receiving a result value together with its accompanying info.
 */
package unnamed;

public interface ResultListener extends BaseCallback {
    public void onResult(ResultValue value, ResultInfo info);
}
