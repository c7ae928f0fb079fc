/*
 * Checked exception carrying a message, thrown by XmlUtil when parsing fails or an XPath target is
 * absent.
 */
package cn.com.evnovel.oip.webservice.exception;

public class SoapException extends Exception {
    private static final long serialVersionUID = 1L;
    
    public SoapException() {
        super();
    }
    
    public SoapException(String error) {
        super(error);
    }
    
}
