/*
 * Carries one record for a hostId and a named entry with an ip string. It holds inpackets,
 * inerrors, outpackets and outerror values as Double, plus the collectTime and an id. Values go in
 * through the constructors or setters and come out unchanged, and no totals or error rates are
 * computed from them. All fields are Serializable types and may be null.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * NetPerformance entity.
 */

public class NetPerformance implements Serializable {

	// Fields

	private Long id;
	private String hostId;
	private String name;
	private String ip;
	private Double inpackets;
	private Double inerrors;
	private Double outpackets;
	private Double outerror;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public NetPerformance() {
	}

	/** minimal constructor */
	public NetPerformance(Long id, String hostId) {
		// Assigns the id and hostId alone; name, ip, the four counters and collectTime stay null.
		this.id = id;
		this.hostId = hostId;
	}

	/** full constructor */
	public NetPerformance(Long id, String hostId, String name, String ip,
			Double inpackets, Double inerrors, Double outpackets,
			Double outerror, Date collectTime) {
		this.id = id;
		this.hostId = hostId;
		this.name = name;
		this.ip = ip;
		// The full constructor takes the counters in the order inpackets, inerrors, outpackets,
		// outerror, all Double. Swapping two of these arguments still compiles but stores each
		// value in the wrong field.
		this.inpackets = inpackets;
		this.inerrors = inerrors;
		this.outpackets = outpackets;
		this.outerror = outerror;
		this.collectTime = collectTime;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHostId() {
		return this.hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIp() {
		return this.ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Double getInpackets() {
		return this.inpackets;
	}

	public void setInpackets(Double inpackets) {
		this.inpackets = inpackets;
	}

	public Double getInerrors() {
		return this.inerrors;
	}

	public void setInerrors(Double inerrors) {
		this.inerrors = inerrors;
	}

	public Double getOutpackets() {
		return this.outpackets;
	}

	public void setOutpackets(Double outpackets) {
		this.outpackets = outpackets;
	}

	public Double getOuterror() {
		return this.outerror;
	}

	public void setOuterror(Double outerror) {
		this.outerror = outerror;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
