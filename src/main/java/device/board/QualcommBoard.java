package device.board;

import com.prilaren.deviceinfo.cpu.CpuBean;

import app.cpu.config.CpuConfigManager;

import java.util.List;

/**
 * Supplies the candidate list that initData matches against.
 */
public class QualcommBoard extends BaseBoard {
    @Override
    public List<CpuBean> getCpuBeans() {
        return CpuConfigManager.getInstance().getQualcommCpus();
    }
}
