/*
 * Records request frequency and flux for one service code and sender in two 180-slot rings that
 * share one write position. Each push stores one second's values and advances currentPlace. It
 * then updates preFrequency and preFlux as sums over their own cycle lengths, adjusting the
 * previous sum when the cycle is unchanged and re-adding slots when it changed. Unlike
 * ServCounter, the position advances before summing, so the newest value sits at currentPlace-1.
 * Instances travel as JSON through toString and the getters and setters.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.dto;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;

public class ServReqInfoRecorder implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final ObjectMapper mapper = new ObjectMapper();
	private static int gridLength = 180;

	private int currentPlace = 0;
	private int oldFreqCycle = 0;
	private int oldFluxCycle = 0;
	private String servCode = "";
	private String sender = "";
	private int[] freqWindow = new int[gridLength];
	private int[] fluxWindow = new int[gridLength];
	private int preFrequency = 0;
	private int preFlux = 0;

	private static Logger log = Logger.getLogger(ServReqInfoRecorder.class);

	@Override
	public String toString() {
		try {
			return mapper.writeValueAsString(this);
		} catch (Exception e) {
			log.error(e);
			return null;
		}
	}

	public void push(long freq, long freqCycle, long flux, long fluxCycle) {
		// 根据本次调用结果存储相关统计信息
		freqWindow[currentPlace] = (int) freq;
		fluxWindow[currentPlace] = (int) flux;
		// Because the position advances here, the slot just written is currentPlace-1 in all the
		// code below, and getPreSecond* read that slot.
		currentPlace = (currentPlace + 1) % gridLength;
		// 根据设置好的freqCycle来执行频度统计
		if (freqCycle <= gridLength && freqCycle >= 1) {
			if (freqCycle == oldFreqCycle) {
				// Same cycle: adds the new value and subtracts one old slot. For example,
				// currentPlace 6 with cycle 3 subtracts slot 3, and currentPlace 1 with cycle 3
				// subtracts slot 178.
				if (currentPlace >= freqCycle) {
					preFrequency = (int) (preFrequency + freq - freqWindow[(int) ((currentPlace - freqCycle) % gridLength)]);
				} else {
					preFrequency = (int) (preFrequency + freq - freqWindow[(gridLength - ((int) (freqCycle - currentPlace)))]);
				}
			} else {
				// Changed cycle: re-adds freqCycle-1 slots ending at the newest, e.g. currentPlace
				// 6 with cycle 3 adds slots 5 and 4. Past slot 0 it continues from 179, e.g.
				// currentPlace 1 with cycle 4 adds 0, 179 and 178.
				if (freqCycle - 1 <= currentPlace) {
					preFrequency = 0;
					for (int i = currentPlace - 1; i >= currentPlace + 1 - freqCycle; i--) {
						preFrequency += freqWindow[i];
					}
				} else {
					preFrequency = 0;
					for (int i = currentPlace - 1; i >= 0; i--) {
						preFrequency += freqWindow[i];
					}
					int over = ((int) freqCycle) - currentPlace;
					for (int i = gridLength - 1; i >= gridLength - over + 1; i--) {
						preFrequency += freqWindow[i];
					}
				}
			}
		} else {
			// An out-of-range cycle leaves preFrequency at its last value, though the slot was
			// still written and the position advanced.
			System.out.println("statistics cycle > gridLength || statistics cycle < 1,no control.");
		}
		// 根据设置好的fluxCycle来执行流量统计
		if (fluxCycle <= gridLength && fluxCycle >= 1) {
			// Flux follows the same rules with fluxCycle and fluxWindow, independent of the
			// frequency cycle.
			if (fluxCycle == oldFluxCycle) {
				if (currentPlace >= fluxCycle) {
					preFlux = (int) (preFlux + flux - fluxWindow[(int) ((currentPlace - fluxCycle) % gridLength)]);
				} else {
					preFlux = (int) (preFlux + flux - fluxWindow[(gridLength - ((int) (fluxCycle - currentPlace)))]);
				}
			} else {
				if (fluxCycle - 1 <= currentPlace) {
					preFlux = 0;
					for (int i = currentPlace - 1; i >= currentPlace + 1 - fluxCycle; i--) {
						preFlux += fluxWindow[i];
					}
				} else {
					preFlux = 0;
					for (int i = currentPlace - 1; i >= 0; i--) {
						preFlux += fluxWindow[i];
					}
					int over = ((int) fluxCycle) - currentPlace;
					for (int i = gridLength - 1; i >= gridLength - over + 1; i--) {
						preFlux += fluxWindow[i];
					}
				}

			}
		} else {
			System.out.println("statistics cycle > gridLength || statistics cycle < 1,no control.");
		}
		// Cycles are recorded after both sums, out-of-range ones included, so the next push can
		// tell whether its cycle changed. After an out-of-range value, a valid one re-adds the
		// slots.
		setOldFluxCycle((int) fluxCycle);
		setOldFreqCycle((int) freqCycle);

	}

	public long getPreSecondFreq() {
		// Adding gridLength keeps the index nonnegative when currentPlace is 0, which gives slot
		// 179.
		return freqWindow[(currentPlace - 1 + gridLength) % gridLength];
	}

	public long getPreSecondFlux() {
		return fluxWindow[(currentPlace - 1 + gridLength) % gridLength];
	}

	public int getCurrentPlace() {
		return currentPlace;
	}

	public void setCurrentPlace(int currentPlace) {
		this.currentPlace = currentPlace;
	}

	public int getOldFreqCycle() {
		return oldFreqCycle;
	}

	public void setOldFreqCycle(int oldFreqCycle) {
		this.oldFreqCycle = oldFreqCycle;
	}

	public int getOldFluxCycle() {
		return oldFluxCycle;
	}

	public void setOldFluxCycle(int oldFluxCycle) {
		this.oldFluxCycle = oldFluxCycle;
	}

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public int[] getFreqWindow() {
		return freqWindow;
	}

	public void setFreqWindow(int[] freqWindow) {
		this.freqWindow = freqWindow;
	}

	public int[] getFluxWindow() {
		return fluxWindow;
	}

	public void setFluxWindow(int[] fluxWindow) {
		this.fluxWindow = fluxWindow;
	}

	public int getPreFrequency() {
		return preFrequency;
	}

	public void setPreFrequency(int preFrequency) {
		this.preFrequency = preFrequency;
	}

	public int getPreFlux() {
		return preFlux;
	}

	public void setPreFlux(int preFlux) {
		this.preFlux = preFlux;
	}

}
