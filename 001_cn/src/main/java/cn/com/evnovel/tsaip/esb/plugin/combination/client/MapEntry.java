/*
 * JAXB binding of one map entry: a string key and a value of any type, written key first, then
 * value, as unqualified elements.
 */
package cn.com.evnovel.tsaip.esb.plugin.combination.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for mapEntry complex type: one key and its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapEntry", propOrder = {
    "key",
    "value"
})
public class MapEntry {

    @XmlElement(namespace = "")
    protected String key;
    // The value is declared as Object, so JAXB has to record the runtime type of whatever is
    // stored here when it writes the entry.
    @XmlElement(namespace = "")
    protected Object value;

    // JAXB needs this no-argument constructor to create an entry while reading one back.
    public MapEntry() {
    }

    // MapAdapter.marshal uses this constructor to build one entry per map key.
    public MapEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

}
