/*
 * Holds one parsed command split into its length, head, function, data and check parts plus the
 * full command string. CommandType names the recognised kinds, with UNDEFINITION for anything not
 * recognised.
 */
package drarebex.blelib.device.scale.cloudblelib.command;

/**
 * 解析命令
 */
public class Command {

    /**
     * The fields are package-private with no setters here, so only code in this package can fill
     * them; toString prints all of them.
     */
    int length;
    String headCode;
    String funCode;
    String dataCode;
    String checkCode;
    String comStr;

    public enum CommandType {
        COMMAND_TYPE_80_TEMP_WEIGHT,
        COMMAND_TYPE_81_USER_SYC,//用户信息同步
        COMMAND_TYPE_82_FINAL_WEIGHT,//称重完成
        COMMAND_TYPE_83_TIME_SYC,//时间同步
        COMMAND_TYPE_87_QUERY_ALL_USER,
        COMMAND_TYPE_UNDEFINITION, //Unknown order
    }

    @Override
    public String toString() {
        return "Command{" +
                "length=" + length +
                ", headCode='" + headCode + '\'' +
                ", funCode='" + funCode + '\'' +
                ", dataCode='" + dataCode + '\'' +
                ", checkCode='" + checkCode + '\'' +
                ", comStr='" + comStr + '\'' +
                '}';
    }
}
