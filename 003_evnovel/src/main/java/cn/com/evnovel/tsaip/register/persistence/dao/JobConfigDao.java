/*
 * Reads and updates job configurations and pairs each JobConfig with its JOB_TYPE dictionary
 * entry, so results carry the type's display name. The three projection queries share one
 * select-new expression that builds JobConfigDto from ten properties. Because that join is an
 * inner join, only jobs whose type has a JOB_TYPE entry are returned. Separately, jobs can be
 * fetched by code through a criteria query, and updateLastStartTime stamps a job's start time and
 * status.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.JobConfigDto;
import cn.com.evnovel.tsaip.register.persistence.entity.JobConfig;

import java.util.Date;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

@SuppressWarnings("unchecked")
public class JobConfigDao extends GenericHibernateDao<JobConfig,Long>{

    /**
     * 查询作业列表
     * @param page 分页
     * @param dto 封装查询参数的对象
     * @return page分页
     */
    @SuppressWarnings("unchecked")
    public Page<JobConfigDto> findJob(Page<JobConfigDto> page, JobConfigDto dto){
        String hql =  "select new cn.com.evnovel.tsaip.register.dto.JobConfigDto(j.jobId, j.jobName, j.jobCode,j.jobType,j.jobStartStrategy,j.jobStatus,b.businname, j.jobParamType, j.jobParam,j.jobLasttimeStartup) " +
                " from JobConfig j, BndictTDictionary b where b.id.busintypeid='JOB_TYPE' and j.jobType=b.id.businid";
        // When dto is present, getJobType and getJobName must not be null, since trim is called on
        // both. Empty strings skip their filter, as do a null jobStatus and a jobId of 0. For
        // jobType A and jobName x, the HQL gains " and j.jobType = 'A' and j.jobName LIKE'%x%'".
        if(dto != null){
            // 单引号转义，防止拼接查询语句被注入
            hql += (dto.getJobType().trim().equals("") ? " " : " and j.jobType = '" + dto.getJobType().replace("'", "''")+"'");
            hql += (dto.getJobName().trim().equals("") ? " " : " and j.jobName LIKE" + "'%" + dto.getJobName().replace("'", "''")+ "%'");
            hql += (dto.getJobStatus() == null ? " " : " and j.jobStatus = " + dto.getJobStatus());
            hql += (dto.getJobId() == 0 ? " " : " and j.jobId = " + dto.getJobId());
        }
        Page<JobConfigDto>  resultPage= findPage(page, hql);
        System.out.println(	resultPage.getResult());
        return resultPage;
    }
    /**
     * 查询所有作业列表
     */
    @SuppressWarnings("unchecked")
    public List<JobConfigDto> getAllJob(){
        String hql = "select new cn.com.evnovel.tsaip.register.dto.JobConfigDto(j.jobId, j.jobName, j.jobCode,j.jobType,j.jobStartStrategy,j.jobStatus,b.businname, j.jobParamType, j.jobParam,j.jobLasttimeStartup) from JobConfig j, BndictTDictionary b where b.id.busintypeid='JOB_TYPE' and j.jobType=b.id.businid";
        return find(hql);
    }

    /**
     * 更新最后启动时间，并将作业状态置为1
     */
    public void updateLastStartTime(long jobId){
        // The job must exist: if findUnique returns null, the next line throws
        // NullPointerException.
        JobConfig config = (JobConfig) findUnique("from JobConfig t where t.jobId=?", jobId);
        // The timestamp is taken from the JVM clock when this method runs.
        config.setJobLasttimeStartup(new Date());
        config.setJobStatus(1l);
        update(config);
    }
    public List<JobConfig> getJobsByJobCode(String jobCode) {
        DetachedCriteria dc = DetachedCriteria.forClass(JobConfig.class);
        // Uses exact equality on jobCode, so every job sharing the code is returned, and the list
        // may be empty.
        dc.add(Restrictions.eq("jobCode", jobCode));
        return findByCriteria(dc);
    }
    /**
     * 根据作业定义编号获取作业信息
     */
    public JobConfigDto getJobConfigDto(Long id) {
        String hql = "select new cn.com.evnovel.tsaip.register.dto.JobConfigDto(j.jobId, j.jobName, j.jobCode,j.jobType,j.jobStartStrategy,j.jobStatus,b.businname, j.jobParamType, j.jobParam,j.jobLasttimeStartup) " +
                " from JobConfig j, BndictTDictionary b where b.id.busintypeid='JOB_TYPE' and j.jobType=b.id.businid and j.jobId=?";
        // The id is bound to the query's single positional parameter, and the inherited findUnique
        // result is cast to the DTO.
        JobConfigDto dto = (JobConfigDto) findUnique(hql, id);
        return dto;
    }

}
