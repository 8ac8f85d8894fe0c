package galnovan.fairslots.donate.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the billing stand-in: the purchases paid and not yet consumed, by sku.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    Inventory(Iterable<Purchase> owned) {
        for (Purchase purchase : owned) purchases.put(purchase.getSku(), purchase);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
