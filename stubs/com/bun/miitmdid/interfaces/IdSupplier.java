// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: the supplier of the device's ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
