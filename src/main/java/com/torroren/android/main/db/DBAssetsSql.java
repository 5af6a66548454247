/*
 * Loads district rows from a bundled asset file into the SysAddress table. executeAssetsSQL reads
 * each listed asset line by line, joining lines until one ends in a semicolon. Each record is
 * split on commas into areaid, pid, name and level, and a SysAddress is collected for it. The
 * whole list is then saved asynchronously. On success the save callback sets the
 * SGY_ADDRESS_ISSAVE preference, which SysAddressHelper.deleteAll clears.
 */
package com.torroren.android.main.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import com.torroren.android.app.Constant;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.networklib.utils.SharedPreHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.tablemanager.Connector;

public class DBAssetsSql {

    /**
     * 执行Assets里面的sql初始化
     *
     * @param mContext
     */
    public static void executeAssetsSQL(final Context mContext) {

        final SQLiteDatabase db = Connector.getDatabase();
        Log.e("curry==", "数据库版本号=" + db.getVersion());

        BufferedReader reader = null;
        List<String> sqls = new ArrayList<>();
        // Asset files are processed in list order; only one is listed.
        sqls.add("sys_district_new.sql");

        db.beginTransaction(); // 手动设置开始事务
        //逐个读取sql文件并解析为地址数据
        for (String sqlFile : sqls) {
            try {
                reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(sqlFile)));
                String line;
                String buffer ="";
                //用循环一次性读取整个sql文件，
                //在sql文件里每条sql语句用”；”分隔
                //条件是不能用”；”作为字段内容
                long startTime = SystemClock.currentThreadTimeMillis();
                LogHelper.e("curry==","地址开始时间=="+startTime);
                List<SysAddress> list = new ArrayList<>();
                while ((line = reader.readLine()) != null) {
                    // Lines are appended with no separator, so a record spread over several lines
                    // is joined directly.
                    buffer += line;
                    if (line.trim().endsWith(";")) {
                        // 去除sql文中的“；”
                        String[] val = buffer.replace(";", "").split(",");

                        SysAddress subject = new SysAddress();
                        // Example: the buffer "110000,0,Name,1;" splits into four parts, giving
                        // areaid 110000, pid 0, name Name and level 1. A name containing a comma
                        // produces more than four parts and falls to the else branch. A
                        // non-numeric id throws NumberFormatException, which the IOException
                        // handler does not catch.
                        if(val != null && val.length == 4){
                            subject.setAreaid(Integer.parseInt(val[0]));
                            subject.setPid(Integer.parseInt(val[1]));
                            subject.setName(val[2]);
                            subject.setLevel(Integer.parseInt(val[3]));
                            // Every loaded row gets sort 0, so the sort asc ordering in
                            // SysAddressHelper ranks all of these rows equally.
                            subject.setSort(0);
                        }else{
                            Log.e("curry==","sql数据错误！！"+val.length+";buffer=="+buffer);
                        }

                        // A record that did not split into four parts is still added, with the
                        // entity's default field values.
                        list.add(subject);
                        buffer = "";
                    }
                }

                final long endTime = SystemClock.currentThreadTimeMillis();
                Log.e("curry==","数据初始化时间endTime=="+endTime);

                // The save runs in the background, so this method returns before the rows are
                // stored and before the preference flag is set.
                DataSupport.saveAllAsync(list).listen(new SaveCallback() {

                    @Override
                    public void onFinish(boolean success) {
                        long finish = SystemClock.currentThreadTimeMillis();
                        // The flag is set only when the save succeeded.
                        // SysAddressHelper.deleteAll clears it again.
                        if (success) {
                            SharedPreHelper.setBooleanSF(DeviceConfig.context, Constant.SGY_ADDRESS_ISSAVE, true);
                        }
                        Log.e("curry==","数据保存完成时间finish=="+finish+"总共用时="+(finish-endTime));
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("db", "executeAssetsSQL: fail " + e.getMessage());
            } finally {
                try {
                    if (reader != null)
                        reader.close();
                    db.endTransaction(); //处理完成
                } catch (IOException e) {
                    db.endTransaction(); //处理完成
                    Log.e("db", "executeAssetsSQL: fail " + e.getMessage());
                }
            }
        }

    }

}
