/*
 * Holds a host's CPU, memory and disk readings as display strings. One constructor stores the
 * given text verbatim, and another formats fractional Double values as percentages.
 */
package cn.com.evnovel.tsaip.audit.dto;

import java.text.DecimalFormat;

public class ServMessageDto {

    private String checkHost;
    private String cpu;
    private String memory;
    private String disk;

    /**
     * Stores all four strings as given, with no formatting or checks.
     */
    public ServMessageDto(String checkHost, String cpu, String memory, String disk) {
        this.checkHost = checkHost;
        this.cpu = cpu;
        this.memory = memory;
        this.disk = disk;
    }
    /**
     * The pattern "0.##%" multiplies by 100 and keeps at most two decimals: 0.1234 becomes
     * "12.34%" and 0.5 becomes "50%". checkHost stays null with this constructor.
     */
    public ServMessageDto(Double cpu, Double memory, Double disk) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##%");
        this.cpu = decimalFormat.format(cpu);
        this.memory = decimalFormat.format(memory);
        this.disk = decimalFormat.format(disk);
    }
    public ServMessageDto() {
    }

    public String getCheckHost() {
        return checkHost;
    }

    public void setCheckHost(String checkHost) {
        this.checkHost = checkHost;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getDisk() {
        return disk;
    }

    public void setDisk(String disk) {
        this.disk = disk;
    }
}
