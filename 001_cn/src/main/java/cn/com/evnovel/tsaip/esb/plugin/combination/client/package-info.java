/**
 * Sets the default namespace for the types in this package; the wrappers and the service must
 * agree on it.
 */
@XmlSchema(namespace = "http://evnovel.com/")
package cn.com.evnovel.tsaip.esb.plugin.combination.client;

import javax.xml.bind.annotation.XmlSchema;
