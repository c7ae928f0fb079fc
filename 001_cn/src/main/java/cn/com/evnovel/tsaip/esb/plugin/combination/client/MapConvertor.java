/*
 * JAXB binding of a parameter map as a flat list of key/value entries with no wrapper element
 * around them. MapAdapter fills this list and reads it back.
 */
package cn.com.evnovel.tsaip.esb.plugin.combination.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for mapConvertor complex type: a parameter map as a list of entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapConvertor", propOrder = {
    "entries"
})
public class MapConvertor {

    // Each list item is written as its own unqualified entries element, and a null item is written
    // as a nil element rather than being left out.
    @XmlElement(namespace = "", nillable = true)
    protected List<MapEntry> entries;

    // Creates the list on first use and returns the live list, so callers add entries through it;
    // there is no setter.
    public List<MapEntry> getEntries() {
        if (entries == null) {
            entries = new ArrayList<MapEntry>();
        }
        return this.entries;
    }

}
