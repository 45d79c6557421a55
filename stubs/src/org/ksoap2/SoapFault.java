// Stand-in for org.ksoap2.SoapFault of ksoap2-android: a SOAP Fault in the reply, thrown by
// SoapSerializationEnvelope.getResponse().
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
