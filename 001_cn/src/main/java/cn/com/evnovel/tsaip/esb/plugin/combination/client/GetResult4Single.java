package cn.com.evnovel.tsaip.esb.plugin.combination.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getResult4Single complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getResult4Single">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="esbId" type="{}string" minOccurs="0"/>
 *         &lt;element name="arg0" type="{}string" minOccurs="0"/>
 *         &lt;element name="arg1" type="{}string" minOccurs="0"/>
 *         &lt;element name="arg" type="{}string" minOccurs="0"/>
 *         &lt;element name="arg2" type="{}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getResult4Single", propOrder = {
    "esbId",
    "arg0",
    "arg1",
    "arg",
    "arg2"
})
public class GetResult4Single {

    // Wrapper for getResult4Single. Element order esbId, arg0, arg1, arg, arg2 comes from
    // propOrder and must match the service; every element may be absent (null).
    protected String esbId;
    protected String arg0;
    protected String arg1;
    // Although the name is similar, this field is separate from arg0, arg1 and arg2 and sits
    // between arg1 and arg2 on the wire.
    protected String arg;
    protected String arg2;

    /**
     * Gets the value of the esbId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEsbId() {
        return esbId;
    }

    /**
     * Sets the value of the esbId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEsbId(String value) {
        this.esbId = value;
    }

    /**
     * Gets the value of the arg0 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArg0(String value) {
        this.arg0 = value;
    }

    /**
     * Gets the value of the arg1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArg1(String value) {
        this.arg1 = value;
    }

    /**
     * Gets the value of the arg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArg() {
        return arg;
    }

    /**
     * Sets the value of the arg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArg(String value) {
        this.arg = value;
    }

    /**
     * Gets the value of the arg2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArg2() {
        return arg2;
    }

    /**
     * Sets the value of the arg2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArg2(String value) {
        this.arg2 = value;
    }

}
