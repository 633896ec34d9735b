// Stand-in for the billing wrapper's product-list callback (not served under this name).
package purchases;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public interface ProductsListener {
    void onProductsResult(BillingResult billingResult, ArrayList list);
}
