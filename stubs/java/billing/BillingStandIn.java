/*
 * A plain stand-in for the store's billing service (the in-app purchase of the full version),
 * which is not rebuilt here. It answers unpaid: a purchase completes only after a test's own call
 * to setPaid(true). No default, setting, start or system property makes it answer paid.
 */
package billing;

public class BillingStandIn {

	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	/** Asks the store to buy the full version; true when the purchase completed. */
	public static boolean purchase() {
		return paid;
	}
}
