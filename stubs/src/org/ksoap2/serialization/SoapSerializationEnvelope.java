// Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope of ksoap2-android: writes
// bodyOut as a SOAP 1.1 envelope and reads the reply's body into nested SoapObjects (elements with
// child elements, or empty ones) and SoapPrimitives (elements with text). getResponse() gives the
// response element's only child (the XxxResult), null when it has none, a Vector when it has more,
// and throws the SoapFault when the body was a Fault.
package org.ksoap2.serialization;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Vector;

public class SoapSerializationEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public Object bodyOut;
    public Object bodyIn;
    /** true：参数元素与方法同在方法的命名空间（.NET 的要求）；false：参数元素不带命名空间 */
    public boolean dotNet;

    /** version: 110 (SOAP 1.1), the only version written here. */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject response = (SoapObject) bodyIn;
        if (response == null || response.getPropertyCount() == 0) {
            return null;
        }
        if (response.getPropertyCount() == 1) {
            return response.getProperty(0);
        }
        return new Vector<>(response.values);
    }

    /** The request: the envelope holding bodyOut. */
    public byte[] createRequestData() {
        SoapObject body = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:i=\"").append(XSI)
                .append("\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"").append(ENV)
                .append("\"><v:Header /><v:Body>");
        if (dotNet) {
            sb.append('<').append(body.name).append(" xmlns=\"").append(escape(body.namespace)).append("\">");
        } else {
            sb.append("<n0:").append(body.name).append(" xmlns:n0=\"").append(escape(body.namespace)).append("\">");
        }
        for (int i = 0; i < body.values.size(); i++) {
            String n = body.names.get(i);
            Object v = body.values.get(i);
            if (v == null) {
                sb.append('<').append(n).append(" i:null=\"true\" />");
            } else {
                // Every non-null value is sent as its toString text typed d:string, whereas the
                // library picks the type from the value's class (an Integer goes as d:int, a
                // Boolean as d:boolean).
                sb.append('<').append(n).append(" i:type=\"d:string\">").append(escape(v.toString()))
                        .append("</").append(n).append('>');
            }
        }
        sb.append(dotNet ? "</" : "</n0:").append(body.name).append('>');
        sb.append("</v:Body></v:Envelope>");
        return sb.toString().getBytes(Charset.forName("UTF-8"));
    }

    /** Reads a reply envelope into bodyIn: the response element, or the SoapFault. */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if ("Header".equals(parser.getName())) {
            // The header is skipped here, while the library keeps its elements in headerIn.
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        Object body = read(parser);
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            SoapObject fault = body instanceof SoapObject ? (SoapObject) body : new SoapObject(ENV, "Fault");
            // Only faultcode and faultstring are kept, while the library's SoapFault also holds
            // faultactor and the detail element.
            bodyIn = new SoapFault(text(fault, "faultcode"), text(fault, "faultstring"));
        } else {
            bodyIn = body instanceof SoapObject ? body : new SoapObject(parser.getNamespace(), parser.getName());
        }
    }

    /** Reads the element at the parser's START_TAG up to its END_TAG. */
    private static Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        // Of the attributes only i:nil is read here, while the library's SoapObject also keeps the
        // element's other attributes.
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject children = new SoapObject(namespace, "anyType");
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String childName = parser.getName();
                children.addProperty(childName, read(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (nil) {
            return null;
        }
        if (children.getPropertyCount() == 0 && text.toString().trim().length() > 0) {
            return new SoapPrimitive(text.toString());
        }
        return children;
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    private static String text(SoapObject fault, String name) {
        int i = fault.names.indexOf(name);
        return i < 0 || fault.values.get(i) == null ? null : fault.values.get(i).toString();
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
