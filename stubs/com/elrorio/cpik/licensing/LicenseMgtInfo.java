// Stand-in for the SDK's LicenseMgtInfo: the account credentials offered for a licence login.
package com.elrorio.cpik.licensing;

public class LicenseMgtInfo {
    private final String mAssetID;
    private final String mExternalAccountID;
    private final String mProductID;

    public LicenseMgtInfo(String assetID, String externalAccountID, String productID) {
        mAssetID = assetID;
        mExternalAccountID = externalAccountID;
        mProductID = productID;
    }

    public String getAssetID() {
        return mAssetID;
    }

    public String getExternalAccountID() {
        return mExternalAccountID;
    }
}
