/*
 * Holds one device's fingerprint attributes as a plain bean that callers fill through setters and
 * that DIDHttpClient.post turns into the JSON request body through toString. Every field is a
 * nullable String except the two Boolean flags, so an unset attribute stays null rather than
 * taking a default. Gson builds the JSON by reflecting over the fields themselves, so the getters
 * and setters play no part in what is sent.
 */
package com.minofen.validate.network.devicefp;

import com.google.gson.Gson;

import java.io.Serializable;

public class DidParamData implements Serializable {
    /**
     * Field names double as JSON keys because Gson reads fields directly, so renaming one, for
     * example device_module, changes the key the server receives.
     */
    String timezone;
    String device_module;
    String kernel_version;
    String manufacture;
    String cpu;
    String platform;
    String os_info;
    String os_version;
    String cpu_serial;
    String mac;
    String imei;
    String mem_size;
    String screen_resolution;
    String baseband_version;
    String lang;
    String color_depth;
    String owner_info;
    /**
     * Boxed Boolean rather than boolean so the flag can stay unset; Gson's default settings leave
     * null fields out of the JSON entirely.
     */
    Boolean is_rooted;
    Boolean is_emulator;

    public String getBaseband_version() {
        return baseband_version;
    }

    public String getColor_depth() {
        return color_depth;
    }

    public String getCpu() {
        return cpu;
    }

    public String getCpu_serial() {
        return cpu_serial;
    }

    public String getDevice_module() {
        return device_module;
    }

    public String getImei() {
        return imei;
    }

    public Boolean getIs_emulator() {
        return is_emulator;
    }

    public Boolean getIs_rooted() {
        return is_rooted;
    }

    public String getKernel_version() {
        return kernel_version;
    }

    public String getLang() {
        return lang;
    }

    public String getMac() {
        return mac;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getMem_size() {
        return mem_size;
    }

    public String getOs_info() {
        return os_info;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getOwner_info() {
        return owner_info;
    }

    public String getPlatform() {
        return platform;
    }

    public String getScreen_resolution() {
        return screen_resolution;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setBaseband_version(String baseband_version) {
        this.baseband_version = baseband_version;
    }

    public void setColor_depth(String color_depth) {
        this.color_depth = color_depth;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setCpu_serial(String cpu_serial) {
        this.cpu_serial = cpu_serial;
    }

    public void setDevice_module(String device_module) {
        this.device_module = device_module;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIs_emulator(Boolean is_emulator) {
        this.is_emulator = is_emulator;
    }

    public void setIs_rooted(Boolean is_rooted) {
        this.is_rooted = is_rooted;
    }

    public void setKernel_version(String kernel_version) {
        this.kernel_version = kernel_version;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public void setMem_size(String mem_size) {
        this.mem_size = mem_size;
    }

    public void setOs_info(String os_info) {
        this.os_info = os_info;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setOwner_info(String owner_info) {
        this.owner_info = owner_info;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setScreen_resolution(String screen_resolution) {
        this.screen_resolution = screen_resolution;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Returns the Gson JSON form instead of a debug string, so any code that logs or concatenates
     * this object emits the full payload; with default settings null fields are omitted, and a
     * bean with only cpu set gives a one-key object.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
