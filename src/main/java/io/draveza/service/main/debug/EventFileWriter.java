/*
 * Appends each ActionFlowModel as one JSON line to a file, keeping one BufferedWriter open across
 * calls and guarding it with the instance lock. The writer opens lazily, in append mode when the
 * file exists. It closes after a model of type 4097, and is closed and dropped on any failure, so
 * the next write reopens it.
 */
package io.draveza.service.main.debug;

import vendor.json.serializer.EventJsonSerializer;
import io.draveza.service.main.snapshot.ActionFlowModel;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;

public class EventFileWriter  implements Serializable {
    private BufferedWriter writer = null;
    private File file;

    public EventFileWriter(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void write(ActionFlowModel model) throws IOException {
        try {
            synchronized (this){
                // Models that report ready are skipped and never written.
                if (model.isReady()){
                    return;
                }
                if (writer ==null){
                    writer =
                            (file.exists())
                                    ? new BufferedWriter(new FileWriter(file,true))
                                    : new BufferedWriter(new FileWriter(file));                         // 기존 파일이 있으면 같은 파일에 출력. 없으면 신규 생성
                }
                writer.write(EventJsonSerializer.toJson(model));
                writer.write("\n");                                                  // 데이터 구분을 위해 줄바꿈
                writer.flush();                                                         // 버퍼에 있는 메세지를 완전히 비움.
                // Type 4097 closes the writer and nulls it, so the next write reopens in append
                // mode.
                if (model.getType()==4097){
                    writer.close();                                               // 타입이 4097이면 writer를 닫음
                    writer = null;
                }
            }
        }catch (Exception e){
            // Any failure closes the writer and is rethrown.
            synchronized (this){
                // The writer is detached under the lock before closing, so a failed close still
                // leaves it null; close errors are swallowed so the original exception is
                // rethrown.
                BufferedWriter current = writer;
                writer = null;
                if (current!=null){
                    try {
                        current.close();
                    }catch (IOException e2){}
                }
            }
            if (e instanceof IOException){
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }
}
