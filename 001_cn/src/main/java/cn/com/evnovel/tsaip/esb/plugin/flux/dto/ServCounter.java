/*
 * Ring buffer of 180 per-second values for one service, turning each tick's count into a sum over
 * the last few seconds. Each call to returnConcurrenctSum stores the new value at currentPlace. It
 * then either adjusts the previous sum by one slot or, when the cycle length changed, re-adds the
 * slots, and finally advances currentPlace. The object round-trips through JSON with toString and
 * parseFromJson so it can live in the cache.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.dto;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Lets JSON from toString be read back: that JSON includes gridLength through its getter, but
 * gridLength has no setter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServCounter implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final ObjectMapper mapper = new ObjectMapper();
	private static int gridLength = 180;

	private int currentPlace = 0;
	/**
	 * Starts at 0, which no valid cycle equals, so the first call re-adds the slots.
	 */
	private int oldCycle = 0;
	private long servId = 0;
	private int[] concurrentes = new int[gridLength];

	private static Logger log = Logger.getLogger(ServCounter.class);

	@Override
	public String toString() {
		try {
			return mapper.writeValueAsString(this);
		} catch (Exception e) {
			log.error(e);
			return null;
		}
	}

	public long returnConcurrenctSum(long newCycle, long currentSecondValue, long oldCount) {
		long result = 0;
		concurrentes[currentPlace] = (int) currentSecondValue;
		if (newCycle <= gridLength && newCycle >= 1) {
			if (newCycle == oldCycle) {
				// Same cycle: adjusts incrementally. For example, currentPlace 5 with cycle 3
				// subtracts slot 3, and currentPlace 1 with cycle 3 wraps and subtracts slot 179.
				if (currentPlace + 1 >= newCycle) {
					result = oldCount + currentSecondValue
							- concurrentes[(int) ((currentPlace - newCycle + 1) % gridLength)];
				} else {
					result = oldCount + currentSecondValue
							- concurrentes[(gridLength - ((int) (newCycle - currentPlace)) + 1)];
				}
			} else {
				// Changed cycle: sums newCycle-1 slots back from currentPlace, e.g. currentPlace 5
				// with cycle 3 adds slots 5 and 4. Past slot 0 it continues from 179, e.g.
				// currentPlace 1 with cycle 5 adds 1, 0, 179 and 178.
				if (newCycle - 1 <= currentPlace + 1) {
					for (int i = currentPlace; i >= currentPlace + 2 - newCycle; i--) {
						result += concurrentes[i];
					}
				} else {
					for (int i = currentPlace; i >= 0; i--) {
						result += concurrentes[i];
					}
					int over = ((int) newCycle) - currentPlace - 1;
					for (int i = gridLength - 1; i >= gridLength - over + 1; i--) {
						result += concurrentes[i];
					}
				}
			}
			oldCycle = (int) newCycle;
			currentPlace = (currentPlace + 1) % gridLength;
			return result;
		} else {
			// The slot was already overwritten, but currentPlace and oldCycle keep their values.
			log.info("statistics cycle > gridLength || statistics cycle < 1,no control.");
			return 0;
		}
	}

	public ServCounter parseFromJson(String json) {
		try {
			return mapper.readValue(json, ServCounter.class);
		} catch (Exception e) {
			log.error(e);
			return null;
		}
	}

	public int getCurrentPlace() {
		return currentPlace;
	}

	public void setCurrentPlace(int currentPlace) {
		this.currentPlace = currentPlace;
	}

	public int[] getConcurrentes() {
		return concurrentes;
	}

	public void setConcurrentes(int[] concurrentes) {
		this.concurrentes = concurrentes;
	}

	public int getGridLength() {
		return gridLength;
	}

	public int getOldCycle() {
		return oldCycle;
	}

	public void setOldCycle(int oldCycle) {
		this.oldCycle = oldCycle;
	}

	public long getServId() {
		return servId;
	}

	public void setServId(long servId) {
		this.servId = servId;
	}
}
