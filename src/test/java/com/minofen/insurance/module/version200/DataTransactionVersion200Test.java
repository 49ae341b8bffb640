package com.minofen.insurance.module.version200;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.minofen.appbasemodule.command.OperationCommand;
import com.minofen.appbasemodule.net.ZAHttpResult;
import com.minofen.insurance.datatransaction.IAppDataTransactionByCmd;
import com.minofen.insurance.module.BasicOperationCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Replies of the lending products request turned into the result that the lending screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTransactionVersion200Test {

    @Test
    public void aLendingReplyWithoutProductsGivesBackItsCodeAndNoList() {
        DataTransactionVersion200 transaction = new DataTransactionVersion200(0, new IAppDataTransactionByCmd() {
            @Override
            public ZAHttpResult runCommand(int moduleId, OperationCommand cmd) {
                ZAHttpResult reply = new ZAHttpResult();
                reply.setObj("{\"returnCode\":\"2001\",\"returnMsg\":\"busy\"}");
                return reply;
            }
        });

        ZAHttpResult result = transaction.transferCommand(new BasicOperationCommand(2050));

        assertEquals(2001, result.getZADataResultCode());
        assertEquals("busy", result.getZADataResultMsg());
        assertNull(result.getObj());
    }
}
