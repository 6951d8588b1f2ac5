/*
 * Callback of a checkout order for one purchase button: it restores the button, keeps the order
 * on the sheet, shows the panel for the later payment check and opens the payment page.
 */
package unnamed;

public final class CacheProvider implements ResultCallback {
    public final LicenseFragment fragment;
    public final android.widget.Button button;
    public final String label;
    public final int kind;
    public final boolean opened;

    public CacheProvider(LicenseFragment fragment, android.widget.Button button, String label, int kind, boolean opened) {
        this.fragment = fragment;
        this.button = button;
        this.label = label;
        this.kind = kind;
        this.opened = opened;
    }

    public Object get() {
        return this;
    }

    @Override
    public final void onSuccess(Object value) {
        LicenseFragment.setButtonState(button, false, label);
        OrderInfo order = (OrderInfo) value;
        if (order == null || order.url == null) {
            fragment.showError("Không tạo được mã thanh toán. Vui lòng thử lại.");
            return;
        }
        fragment.order = order;
        fragment.hideAllPanels();
        fragment.startPanel.setVisibility(android.view.View.VISIBLE);
        fragment.openCheckoutPage(order.url);
    }

    @Override
    public final void onFailure(ApiException error) {
        LicenseFragment.setButtonState(button, false, label);
        fragment.showError(LicenseClient.describeError(error));
    }
}
