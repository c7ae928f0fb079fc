package cn.com.evnovel.tsaip.esb.plugin.combination.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getResult complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getResult">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="esbId" type="{}string" minOccurs="0"/>
 *         &lt;element name="arg0" type="{}string" minOccurs="0"/>
 *         &lt;element name="arg1" type="{}mapConvertor" minOccurs="0"/>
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
@XmlType(name = "getResult", propOrder = {
    "esbId",
    "arg0",
    "arg1",
    "arg2"
})
public class GetResult {

    // Field order is fixed by propOrder. All four elements are optional, so any of them may be
    // null after unmarshalling.
    protected String esbId;
    protected String arg0;
    // The parameter map travels as a MapConvertor, since JAXB cannot bind a Map directly in this
    // wrapper.
    protected MapConvertor arg1;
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
     *     {@link MapConvertor }
     *     
     */
    public MapConvertor getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link MapConvertor }
     *     
     */
    public void setArg1(MapConvertor value) {
        this.arg1 = value;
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
