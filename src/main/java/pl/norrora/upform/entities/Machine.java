/*
 * Describes a training machine by its name, QR id and resource name.
 */
package pl.norrora.upform.entities;

public class Machine extends DataEntity {
    public String trainingMachineName;
    public String trainingMachineQrId;
    public String trainingMachineResName;
}
