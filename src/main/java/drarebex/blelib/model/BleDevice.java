/*
 * Model for one scanned Bluetooth scale: the BluetoothDevice, its raw advertising record, a
 * manufacturer-data string, name, type and signal strength. Scan code builds it with the
 * three-argument constructor and fills the rest through setters. getProtocolType then maps the
 * type to a protocol, while getManuData and getModelID slice the manufacturer string. Equality and
 * hashing go by Bluetooth address, so repeats of one device count as one entry. It crosses
 * components as a Parcelable, and Comparator orders lists strongest signal first.
 */
package drarebex.blelib.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class BleDevice implements Parcelable {

    /**
     * Each type carries TypeIndex, which is always one less than its ordinal (NullScale -1,
     * BleWeightScale 0 up to BleFatHeartScale 20), and BroadCasterName, a text that for several
     * types packs more than one name into one string; NullScale and WiFiFatScale have empty text.
     */
    public enum DeviceType { NullScale(-1,""),BleWeightScale(0, "IB_A2"), BleFatScaleDC(1, "DRAREBEX CLOUD IF_B2 IF_B6"), BleFatScaleAC(2, "IF_B2A IF_B6A  drarebex fat"), BroadWeightScale(3, "IB_A3 DRAREBEX BODY_A"), BroadFatScaleAC(4, "IF_B7A"), BroadFatScaleDC(5, "IF_B7"), BroadBodyScale(6, "IB_A3"), BodyBroadScale(7, "ifit scale-drarebex body"),
        FatScale(8, "ble to uart_2-drarebex fat-jointown"), FoodScale(9, "drarebex food"), GrowthScale(10, "drarebex growth-aguscales"), FatAlarmScale(11, "drarebex fat_a"), EightBodyScale(12, "drarebex fat pro"), BodyAlarmScale(13, "drarebex body_a"), Eqi99Scale(14, "eqi-99"), Eqi912Scale(15, "eqi-912"),
        SportScale(16, "moving-id101-id107-iw5913b-iw5915b"), WiFiFatScale(17, ""), QihooScale(18, "360"), BleFatSuperScale(19, "DRAREBEX FAT_S DRAREBEX FAT PRO"), BleFatHeartScale(20, "DRAREBEX Heart");


        public String BroadCasterName;
        public int TypeIndex;
        DeviceType() {
        }

        DeviceType(int index, String name) {
            TypeIndex = index;
            BroadCasterName = name;
        }
    }

    public enum ProtocolType {
        BLE_DEFAULT, BLE_OLD, BLE_QiHoo, BROAD_DEFAULT
    }


    // 传输接口
    private BluetoothDevice bluetoothDevice;
    /**
     * Opaque attachment that is set and read only through setObject and getObject; it is not
     * written to a Parcel.
     */
    private Object mObject;
    private ProtocolType protocolType;

    // 广播接口
    private byte[] broadCast;
    private String manuData;

    // common
    private String deviceName;
    private DeviceType deviceType;
    private int Rssi;

    // local use
    private boolean isSelected;
    /**
     * Neither address nor isSelected is written to a Parcel, so both are lost when the device is
     * parcelled.
     */
    private String address;

    public BleDevice() {
    }

    /**
     * Fills only the transport, raw record and RSSI; name, type and manufacturer data stay null
     * until their setters run.
     */
    public BleDevice(BluetoothDevice device, byte[] record, int mrssi) {
        bluetoothDevice = device;
        broadCast = record;
        Rssi = mrssi;
    }

    private void setProtocolType() {

        switch (getDeviceType()) {
            case BleWeightScale:
            case BleFatScaleAC:
            case BleFatScaleDC:
                protocolType = ProtocolType.BLE_DEFAULT;
            case BroadWeightScale:
            case BroadFatScaleAC:
            case BroadFatScaleDC:
            case BroadBodyScale:
                protocolType = ProtocolType.BROAD_DEFAULT;
            case QihooScale:
                protocolType = ProtocolType.BLE_QiHoo;
            case FatScale:
            case BleFatSuperScale:
                protocolType = ProtocolType.BLE_OLD;
            default:

                break;
        }

    }


    @Override
    public boolean equals(Object o) {
        // Two BleDevice objects match when their Bluetooth addresses are equal, whatever their
        // RSSI, name or type; both need a BluetoothDevice set.
        if (o instanceof BleDevice) {
            BleDevice device = (BleDevice) o;
            return this.bluetoothDevice.getAddress().equals(device.getBluetoothDevice().getAddress());
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: devices with the same Bluetooth address share a hash code.
        if (bluetoothDevice == null) {
            // Without a BluetoothDevice, falls back to identity hashing.
            return super.hashCode();
        }
        return bluetoothDevice.getAddress().hashCode();
    }


    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public byte[] getBroadCast() {
        return broadCast;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * @return 获取蓝牙广播类型
     */
    public String[] getManuData() {
        // Splits at index 22: a 30-character string gives the first 22 characters and the last 8,
        // a string shorter than 22 gives two empty strings, and a null string gives null.
        if (this.manuData != null) {
            String careData[] = new String[]{"", ""};
            if (this.manuData.length() >= 22) {
                careData[0] = this.manuData.substring(0, 22);
                careData[1] = this.manuData.substring(22, this.manuData.length());
            }
            return careData;
        } else {
            return null;
        }
    }

    /**
     * 蓝牙广播类型中的型号名称指令
     */
    public String getModelID() {
        // Returns the four characters at indexes 6 to 9, so a 12-character string yields its 7th
        // to 10th characters, while a string of 10 characters or fewer yields an empty string;
        // manuData must be set because its length is read directly.
        if (this.manuData.length() > 10) {
            String model = this.manuData.substring(6, 10);
            return model;
        } else {
            return "";
        }
    }

    public ProtocolType getProtocolType() {
        if (getDeviceType() == null) {
            return null;
        }
        switch (getDeviceType()) {

            case NullScale:
                return null;
            case BleWeightScale:
            case BleFatScaleAC:
            case BleFatScaleDC:
                return ProtocolType.BLE_DEFAULT;
            case BroadWeightScale:
            case BroadFatScaleAC:
            case BroadFatScaleDC:
            case BroadBodyScale:
                return ProtocolType.BROAD_DEFAULT;
            case QihooScale:
                return ProtocolType.BLE_QiHoo;
            case FatScale:
            case BleFatSuperScale:
                return ProtocolType.BLE_OLD;
            // Types with no listed protocol, such as FoodScale or SportScale, map to null here, as
            // do NullScale and an unset type.
            default:
                return null;
        }
    }

    public int getRssi() {
        return Rssi;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }


    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setBroadCast(byte[] broadCast) {
        this.broadCast = broadCast;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setManuData(String manuData) {
        this.manuData = manuData;
    }


    public void setRssi(int rssi) {
        Rssi = rssi;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Returns the address alone, so a BluetoothDevice must be set.
        return getBluetoothDevice().getAddress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in createDevice field for field, and
        // broadCast must be non-null because its length is written.
        dest.writeParcelable(bluetoothDevice, flags);
        dest.writeString(manuData);
        dest.writeString(deviceName);
        dest.writeSerializable(deviceType);
        dest.writeInt(Rssi);

        // The length goes ahead of the bytes so the reader can size its array before
        // readByteArray, which needs an array of exactly the written length.
        dest.writeInt(broadCast.length);
        dest.writeByteArray(broadCast);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }

        public BleDevice createFromParcel(Parcel source) {
            return createDevice(source);
        }

        // Rebuilds a device from the fields in the order writeToParcel wrote them; address,
        // selection and the attached object come back unset.
        public BleDevice createDevice(Parcel source) {
            BleDevice device = new BleDevice();
            device.bluetoothDevice = source.readParcelable(BluetoothDevice.class.getClassLoader());
            device.manuData = source.readString();
            device.deviceName = source.readString();
            device.deviceType = (DeviceType) source.readSerializable();
            device.Rssi = source.readInt();
            byte[] broadCast = new byte[source.readInt()];
            source.readByteArray(broadCast);
            device.broadCast = broadCast;
            return device;
        }
    };

    // Sorts devices by descending signal strength
    public static Comparator<BleDevice> Comparator = new Comparator<BleDevice>() {
        @Override
        public int compare(BleDevice o1, BleDevice o2) {
            return compareRssi(o1, o2);
        }

        public int compareRssi(BleDevice o1, BleDevice o2) {

            // A weaker (lower) RSSI ranks later: with -70 and -40 this returns 1, so -40 sorts
            // first.
            if (o1.getRssi() < o2.getRssi()) {
                return 1;
            } else if (o1.getRssi() > o2.getRssi()) {
                return -1;
            } else {
                return 0;
            }
        }
    };

}
