-- Stand-in data for modes ucarlix / uinc (menu ycbarp01Activity), part uc2: activity records and schedules
-- (on part uc1's uc_activity / uc_cust / uc_project), the time clock (uc1's uc_time), material requests and
-- consumable claims (on part mj2's mj2_ureq / mj2_uclaim, which mj2's issue screens hand out: rq_out / cl_out),
-- material use per project, personal (van) stock, the to-do list and the weekly schedule page.
-- Needs mj2.sql loaded before it (it adds columns to mj2's tables). Items are the pickers' codes (0985
-- materials, 0011 consumables); employees are the pickers' (part mj1's mj_user). Not the company's data: plain
-- invented rows for the tests. Format: stubs/server/README.md.
-- Use quantities are NUMERIC(12,3), written without trailing zeros ('30', '1.5'). A text the screen trims is
-- written as ' ' when it is empty, since an empty element reads as "?".

-- @schema
-- a request (ycbarp07s1, sv_type 0001) and a claim (ujp03p01s1, 0011) are saved in rounds (차수) per employee
-- and day, then confirmed (rq_cfm / cl_cfm 'Y'); rq_wh = the issuing warehouse, rq_req / cl_req = the save
-- request (:seq) that opened the round
ALTER TABLE mj2_ureq ADD COLUMN rq_cha INT DEFAULT 1;
ALTER TABLE mj2_ureq ADD COLUMN rq_rem VARCHAR(200) DEFAULT '';
ALTER TABLE mj2_ureq ADD COLUMN rq_wh VARCHAR(20);
ALTER TABLE mj2_ureq ADD COLUMN rq_req VARCHAR(10);
ALTER TABLE mj2_ureq ADD COLUMN rq_rgst_dt VARCHAR(20) DEFAULT '';
ALTER TABLE mj2_uclaim ADD COLUMN cl_req VARCHAR(10);
ALTER TABLE mj2_uclaim ADD COLUMN cl_rgst_dt VARCHAR(20) DEFAULT '';
-- material use per project (ujp02p02s2, sv_type 0002): one round per employee and day, confirmed per project
CREATE TABLE uc2_use (
  sv_type VARCHAR(4),
  sv_date VARCHAR(8),
  sv_sabun VARCHAR(20),
  sv_cha INT,
  sv_cust VARCHAR(20),
  sv_prod VARCHAR(20),
  sv_seq INT,
  sv_su NUMERIC(12,3) DEFAULT 0,
  sv_csu NUMERIC(12,3),
  sv_dept VARCHAR(10),
  sv_rem VARCHAR(200),
  rgst_userid VARCHAR(20),
  rgst_dt VARCHAR(20),
  cfm_sabun VARCHAR(20),
  cfm_date VARCHAR(8),
  PRIMARY KEY (sv_type, sv_date, sv_sabun, sv_cha, sv_cust, sv_prod)
);
-- issuing warehouses (the WH14 codes ycbarp07s1 offers) and the department each belongs to
CREATE TABLE uc2_wh (
  wh_cd VARCHAR(20) PRIMARY KEY,
  wh_nm VARCHAR(50),
  wh_dept VARCHAR(10)
);
-- materials a project's service needs
CREATE TABLE uc2_need (
  pj_cd VARCHAR(20),
  prod VARCHAR(20),
  need_su NUMERIC(12,3),
  PRIMARY KEY (pj_cd, prod)
);
-- van stock carried over, as of vn_date
CREATE TABLE uc2_van (
  vn_sabun VARCHAR(20),
  vn_prod VARCHAR(20),
  vn_date VARCHAR(8),
  vn_su NUMERIC(12,3),
  PRIMARY KEY (vn_sabun, vn_prod, vn_date)
);
-- to-do notes per employee and day
CREATE TABLE uc2_todo (
  td_sl_date VARCHAR(8),
  td_sl_seq VARCHAR(10),
  td_sabun VARCHAR(20),
  td_date VARCHAR(8),
  td_rem VARCHAR(200),
  PRIMARY KEY (td_sl_date, td_sl_seq)
);
INSERT INTO uc2_wh VALUES ('A', 'A구역', '1100'), ('B', 'B구역', '2210'), ('C', 'C구역', '3300');
INSERT INTO uc2_need VALUES ('P001', 'P010018', 3), ('P001', 'P010019', 2), ('P002', 'P020001', 5);
-- van stock an employee carried over (기초재고) as of a day: utest's bolts and washers three days ago;
-- 2 washers used on P002 today (not confirmed)
INSERT INTO uc2_van VALUES ('utest', 'P010018', FORMATDATETIME(DATEADD('DAY', -3, CURRENT_DATE), 'yyyyMMdd'), 10),
                           ('utest', 'P020001', FORMATDATETIME(DATEADD('DAY', -3, CURRENT_DATE), 'yyyyMMdd'), 5);
INSERT INTO uc2_use (sv_type, sv_date, sv_sabun, sv_cha, sv_cust, sv_prod, sv_seq, sv_su, sv_dept, rgst_dt)
  VALUES ('0002', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'utest', 1, 'P002', 'P020001', 1, 2, '1100',
          FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd') || ' 08:30:00');
INSERT INTO uc2_todo VALUES
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '0000000001', 'utest', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '한빛빌딩 방역 결과 보고'),
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '0000000002', 'utest', FORMATDATETIME(DATEADD('DAY', 1, CURRENT_DATE), 'yyyyMMdd'), '새봄상가 약품 주문');

-- ---- activities and schedules (ycbarp08, ycbarp081, ycbarp081cust)

-- ycbarp08: the user's activities (own or as co-worker) between :1 and :2
-- @xml U024
SELECT a.uc_at_date AS "UC_AT_DATE", a.sl_date AS "SL_DATE", a.sl_seq AS "SL_SEQ", COALESCE(NULLIF(a.uc_at_rem, ''), ' ') AS "UC_AT_REM",
       COALESCE(a.uc_at_cust, ' ') AS "UC_AT_CUST", COALESCE(a.uc_pj_cd, ' ') AS "UC_PJ_CD",
       COALESCE(p.pj_name, c.clientname, ' ') AS "PJ_NAME", COALESCE(NULLIF(a.uc_emplist_cd, ''), ' ') AS "UC_EMPLIST_CD",
       COALESCE(NULLIF(a.uc_emplist_nm, ''), ' ') AS "UC_EMPLIST_NM", COALESCE(u.user_name, a.uc_at_emp) AS "UC_AT_EMP_NM"
  FROM uc_activity a LEFT JOIN uc_project p ON p.pj_cd = a.uc_pj_cd LEFT JOIN uc_cust c ON c.clientcode = a.uc_pj_cd
       LEFT JOIN mj_user u ON u.user_id = a.uc_at_emp
 WHERE a.uc_at_date BETWEEN :1 AND :2 AND (a.uc_at_emp = :3 OR a.uc_emplist_cd LIKE '%' || :3 || '%')
 ORDER BY a.uc_at_date, a.sl_seq;

-- ycbarp081: one activity (:1 = sl_date, :2 = sl_seq); type and result names are the WK18 codes it picks from
-- @xml U016
SELECT a.sl_date AS "sl_date", a.sl_seq AS "sl_seq", a.uc_at_type AS "uc_at_type",
       COALESCE(t.cd_lname, k.cd_name, ' ') AS "uc_at_type_name", COALESCE(a.uc_at_cust, ' ') AS "uc_at_cust",
       COALESCE(a.uc_at_cust_gn, '0002') AS "uc_at_cust_gn", COALESCE(NULLIF(a.uc_at_cust_sawon, ''), c.damdang, ' ') AS "uc_at_cust_sawon",
       COALESCE(NULLIF(a.uc_at_cust_tel, ''), c.telno, ' ') AS "uc_at_cust_tel", COALESCE(a.uc_pj_cd, ' ') AS "uc_pj_cd",
       COALESCE(NULLIF(a.uc_at_wdate, ''), a.uc_at_date) AS "uc_at_wdate", COALESCE(NULLIF(a.uc_at_stm, ''), '0900') AS "uc_at_stm",
       COALESCE(NULLIF(a.uc_at_etm, ''), '1000') AS "uc_at_etm", COALESCE(NULLIF(a.uc_at_rem, ''), ' ') AS "uc_at_rem",
       COALESCE(NULLIF(a.uc_at_result, ''), ' ') AS "uc_at_result", a.uc_at_date AS "uc_at_date",
       COALESCE(NULLIF(a.uc_at_rsawon, ''), ' ') AS "uc_at_rsawon", COALESCE(NULLIF(a.rgst_dt, ''), a.sl_date) AS "rgst_dt",
       COALESCE(e.user_name, ' ') AS "empl_name", COALESCE(c.cp_sang, c.clientname, ' ') AS "cp_sang",
       COALESCE(p.pj_name, pc.clientname, ' ') AS "pj_name", COALESCE(r.cd_lname, ' ') AS "wk18_name",
       COALESCE(NULLIF(a.rgst_gb, ''), 'M') AS "rgst_gb", COALESCE(NULLIF(a.chg_gb, ''), 'M') AS "chg_gb",
       COALESCE(NULLIF(a.uc_at_cust_dept, ''), ' ') AS "uc_at_cust_dept", COALESCE(NULLIF(a.uc_at_etc, ''), ' ') AS "uc_at_etc",
       COALESCE(NULLIF(a.uc_emplist_cd, ''), ' ') AS "UC_EMPLIST_CD", COALESCE(NULLIF(a.uc_emplist_nm, ''), ' ') AS "UC_EMPLIST_NM",
       COALESCE(a.uc_stock, '1') AS "uc_stock"
  FROM uc_activity a
       LEFT JOIN uc_project p ON p.pj_cd = a.uc_pj_cd
       LEFT JOIN uc_cust pc ON pc.clientcode = a.uc_pj_cd
       LEFT JOIN uc_cust c ON c.clientcode = COALESCE(a.uc_at_cust, p.clientcode)
       LEFT JOIN pickers_code t ON t.cd_type = 'WK18' AND t.cd_code = a.uc_at_type
       LEFT JOIN uc_attype k ON k.cd_code = a.uc_at_type
       LEFT JOIN pickers_code r ON r.cd_type = 'WK18' AND r.cd_code = a.uc_at_result
       LEFT JOIN mj_user e ON e.user_id = a.uc_at_rsawon
 WHERE a.sl_date = :1 AND a.sl_seq = :2;

-- ycbarp081 save: a new record (sl_seq 0000000000) gets the day's next number; the reply is the record's sl_seq
-- @json U015
SELECT SET(@uc2_seq, CASE WHEN COALESCE(:sl_seq, '0000000000') <> '0000000000' THEN CAST(:sl_seq AS VARCHAR)
       ELSE (SELECT LPAD(CAST(COALESCE(MAX(CAST(x.sl_seq AS BIGINT)), 0) + 1 AS VARCHAR), 10, '0')
               FROM uc_activity x WHERE x.sl_date = :sl_date) END);
MERGE INTO uc_activity (sl_date, sl_seq, uc_at_date, uc_at_type, uc_at_cust, uc_at_cust_gn, uc_at_cust_sawon, uc_at_cust_tel,
                        uc_pj_cd, uc_at_wdate, uc_at_stm, uc_at_etm, uc_at_rem, uc_at_result, uc_at_emp, uc_at_rsawon,
                        uc_at_cust_dept, uc_at_etc, uc_stock, rgst_gb, chg_gb, rgst_dt)
 KEY (sl_date, sl_seq)
 VALUES (:sl_date, @uc2_seq, :uc_at_date,
         :uc_at_type, NULLIF(TRIM(:uc_at_cust), ''), :uc_at_cust_gn, TRIM(:uc_at_cust_sawon), TRIM(:uc_at_cust_tel),
         NULLIF(TRIM(:uc_pj_cd), ''), :uc_at_wdate, :uc_at_stm, :uc_at_etm, TRIM(:uc_at_rem), NULLIF(TRIM(:uc_at_result), ''),
         :uc_at_emp, NULLIF(TRIM(:uc_at_rsawon), ''), TRIM(:uc_at_cust_dept), TRIM(:uc_at_etc), COALESCE(:uc_stock, '1'),
         :rgst_gb, :chg_gb, :rgst_dt);
SELECT @uc2_seq;

-- ycbarp081 co-workers (codef2Sawon: codes and names joined by ","); sl_seq 0000000000 = the record the user
-- saved last that day; the reply is the record's sl_seq
-- @json UC20
UPDATE uc_activity SET uc_emplist_cd = :cd_code, uc_emplist_nm = :cd_lname
 WHERE sl_date = :sl_date AND sl_seq = CASE WHEN :sl_seq = '0000000000'
       THEN (SELECT MAX(x.sl_seq) FROM uc_activity x WHERE x.sl_date = :sl_date AND x.uc_at_emp = :cd_sabun) ELSE :sl_seq END;
SELECT CASE WHEN :sl_seq = '0000000000'
       THEN (SELECT MAX(x.sl_seq) FROM uc_activity x WHERE x.sl_date = :sl_date AND x.uc_at_emp = :cd_sabun)
       ELSE CAST(:sl_seq AS VARCHAR) END;

-- ycbarp081cust: a customer by code
-- @xml UC02 [ucarlix, uinc]
SELECT c.clientcode AS "clientcode", c.clientname AS "clientname", COALESCE(NULLIF(c.telno, ''), ' ') AS "telno",
       COALESCE(NULLIF(c.zipaddr1, ''), ' ') AS "zipaddr1", COALESCE(NULLIF(c.damdang, ''), ' ') AS "damdang",
       COALESCE(NULLIF(c.ct_rem, ''), ' ') AS "ct_rem", COALESCE(c.cd_emplno, ' ') AS "cd_emplno",
       COALESCE(u.user_name, ' ') AS "cd_emplname"
  FROM uc_cust c LEFT JOIN mj_user u ON u.user_id = c.cd_emplno
 WHERE c.clientcode = :1;

-- ycbarp081cust save: a new customer (empty CT_CUST_CD) is numbered :seq; the reply is the customer code
-- @json UC03
MERGE INTO uc_cust (clientcode, clientname, cp_sang, damdang, zipaddr1, telno, ct_rem, cd_emplno)
 KEY (clientcode)
 VALUES (COALESCE(NULLIF(TRIM(:ct_cust_cd), ''), :seq), TRIM(:ct_cust_nm), TRIM(:ct_cust_nm), TRIM(:ct_damdang),
         TRIM(:ct_add), TRIM(:ct_tel), TRIM(:ct_rem), :cd_emplno);
SELECT CAST(COALESCE(NULLIF(TRIM(:ct_cust_cd), ''), :seq) AS VARCHAR);

-- ---- time clock (ycbarp09): a start time opens a record (a break: doc_seq 22 zeros), an end time closes the
-- user's open record of that type and day; times are kept as HHmm like uc1's photo clock

-- @json UC21
SELECT SET(@uc2_open, (SELECT COUNT(*) FROM uc_time WHERE sabun = :sabun AND stype = :stype AND sdate = :edate
                                                     AND COALESCE(etime, '') = ''));
INSERT INTO uc_time (doc_seq, sabun, sdate, stime, stype, proj_code, client_name)
SELECT CAST(COALESCE(NULLIF(:uc_doc, ''), '0000000000000000000000') AS VARCHAR), CAST(:sabun AS VARCHAR),
       CAST(:edate AS VARCHAR), CAST(REPLACE(:stime, ':', '') AS VARCHAR), CAST(:stype AS VARCHAR),
       CAST(:proj_code AS VARCHAR), CAST('' AS VARCHAR)
 WHERE COALESCE(:stime, '') <> '';
UPDATE uc_time SET etime = REPLACE(:etime, ':', '')
 WHERE COALESCE(:etime, '') <> '' AND sabun = :sabun AND stype = :stype AND sdate = :edate AND COALESCE(etime, '') = '';
SELECT CASE WHEN COALESCE(:stime, '') <> '' OR @uc2_open > 0 THEN CAST(:seq AS VARCHAR) ELSE '0000000000' END;

-- ---- material request (ycbarp07 → ycbarp07s1, sv_type 0001: mj2_ureq) and material use per project
-- (ujp02p02 → ujp02p02s1 → ujp02p02s2, sv_type 0002: uc2_use). A request round counts as confirmed once
-- any of its lines is (as ycbarp07s1 reads it); a day of use once every project's lines are.

-- the rounds of employee :3 and type :4 between :1 and :2
-- @xml U031
SELECT sv_date AS "sv_date", sv_sabun AS "sv_sabun", COALESCE(MAX(u.user_name), sv_sabun) AS "empl_name", sv_cha AS "sv_cha",
       CASE WHEN MAX(cfm) = 1 THEN '1' ELSE '0' END AS "sv_cfm", COUNT(*) AS "sv_cnt",
       REGEXP_REPLACE(CAST(SUM(su) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "sv_tot",
       COALESCE(NULLIF(MAX(dt), ''), ' ') AS "sv_last_dt"
  FROM (SELECT rq_date AS sv_date, rq_sabun AS sv_sabun, rq_cha AS sv_cha, CAST(rq_su AS NUMERIC(12,3)) AS su,
               CASE WHEN rq_cfm = 'Y' THEN 1 ELSE 0 END AS cfm, rq_rgst_dt AS dt
          FROM mj2_ureq WHERE :4 = '0001'
        UNION ALL
        SELECT sv_date, sv_sabun, sv_cha, sv_su, CASE WHEN NOT EXISTS (SELECT 1 FROM uc2_use y WHERE y.sv_type = x.sv_type
                 AND y.sv_date = x.sv_date AND y.sv_sabun = x.sv_sabun AND y.sv_cha = x.sv_cha AND y.sv_csu IS NULL) THEN 1 ELSE 0 END,
               rgst_dt
          FROM uc2_use x WHERE sv_type = :4) r
       LEFT JOIN mj_user u ON u.user_id = r.sv_sabun
 WHERE r.sv_sabun = :3 AND r.sv_date BETWEEN :1 AND :2
 GROUP BY sv_date, sv_sabun, sv_cha
 ORDER BY sv_date DESC, sv_cha DESC;

-- the lines of one request round: :5 numeric = that round, else the day's last round while none of it is
-- confirmed; need_su = what the day's projects of the employee with the material-claim flag need
-- @xml U029
SELECT r.rq_seq AS "sv_seq", r.rq_prod AS "sv_prod", COALESCE(p.cd_lname, r.rq_prod) AS "cd_name", 'EA' AS "sv_unit",
       CASE WHEN r.rq_out > 0 THEN CAST(r.rq_out AS VARCHAR) ELSE ' ' END AS "sv_out_su", r.rq_cha AS "sv_cha",
       CASE WHEN r.rq_cfm = 'Y' THEN CAST(r.rq_su AS VARCHAR) ELSE ' ' END AS "sv_csu", r.rq_su AS "sv_su",
       REGEXP_REPLACE(CAST(COALESCE((SELECT SUM(n.need_su) FROM uc2_need n JOIN uc_activity a ON a.uc_pj_cd = n.pj_cd
                                      WHERE n.prod = r.rq_prod AND a.uc_at_emp = r.rq_sabun AND a.uc_at_date = r.rq_date
                                        AND a.uc_stock = '1'), 0) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "need_su",
       COALESCE(NULLIF(r.rq_rem, ''), ' ') AS "sv_rem"
  FROM mj2_ureq r LEFT JOIN pickers_code p ON p.cd_code = r.rq_prod AND p.cd_type IN ('0985', '0011')
 WHERE :6 = '0001' AND r.rq_date = :4 AND r.rq_sabun = :3
   AND r.rq_cha = CASE WHEN REGEXP_LIKE(:5, '^[0-9]+$') THEN CAST(:5 AS INT)
                  ELSE (SELECT m.c FROM (SELECT MAX(x.rq_cha) AS c FROM mj2_ureq x WHERE x.rq_date = :4 AND x.rq_sabun = :3) m
                         WHERE NOT EXISTS (SELECT 1 FROM mj2_ureq y WHERE y.rq_date = :4 AND y.rq_sabun = :3
                                             AND y.rq_cha = m.c AND y.rq_cfm = 'Y')) END
 ORDER BY r.rq_seq;

-- save the lines of a round, one row each: SV_CHA numeric = that round, else a new round (the same one for
-- every row of this request); SV_SU 0 clears a line not yet handed out
-- @json U030
SELECT SET(@uc2_cha, CASE WHEN REGEXP_LIKE(:sv_cha, '^[0-9]+$') THEN CAST(:sv_cha AS INT)
       WHEN :sv_type = '0001' THEN COALESCE((SELECT MAX(x.rq_cha) FROM mj2_ureq x WHERE x.rq_req = :seq),
              (SELECT COALESCE(MAX(x.rq_cha), 0) + 1 FROM mj2_ureq x WHERE x.rq_date = :sv_date AND x.rq_sabun = :sv_sabun))
       ELSE COALESCE((SELECT MAX(x.sv_cha) FROM uc2_use x WHERE x.sv_type = :sv_type AND x.sv_date = :sv_date
                        AND x.sv_sabun = :sv_sabun), 1) END);
SELECT SET(@uc2_rq, COALESCE((SELECT x.rq_seq FROM mj2_ureq x WHERE x.rq_date = :sv_date AND x.rq_sabun = :sv_sabun
                                AND x.rq_cha = @uc2_cha AND x.rq_prod = :sv_prod),
                             (SELECT COALESCE(MAX(x.rq_seq), 0) + 1 FROM mj2_ureq x WHERE x.rq_date = :sv_date AND x.rq_sabun = :sv_sabun)));
MERGE INTO mj2_ureq (rq_date, rq_sabun, rq_seq, rq_dept, rq_prod, rq_su, rq_cha, rq_rem, rq_req, rq_rgst_dt)
 KEY (rq_date, rq_sabun, rq_seq)
 SELECT CAST(:sv_date AS VARCHAR), CAST(:sv_sabun AS VARCHAR), @uc2_rq, CAST(:sv_dept AS VARCHAR), CAST(:sv_prod AS VARCHAR),
        CAST(CAST(:sv_su AS DECIMAL(14, 2)) AS INT), @uc2_cha, CAST(TRIM(:sv_rem) AS VARCHAR), CAST(:seq AS VARCHAR),
        CAST(:rgst_dt AS VARCHAR)
  WHERE :sv_type = '0001';
DELETE FROM mj2_ureq WHERE :sv_type = '0001' AND rq_date = :sv_date AND rq_sabun = :sv_sabun AND rq_seq = @uc2_rq
   AND rq_su = 0 AND rq_out = 0;
MERGE INTO uc2_use (sv_type, sv_date, sv_sabun, sv_cha, sv_cust, sv_prod, sv_seq, sv_su, sv_dept, sv_rem, rgst_userid, rgst_dt)
 KEY (sv_type, sv_date, sv_sabun, sv_cha, sv_cust, sv_prod)
 SELECT CAST(:sv_type AS VARCHAR), CAST(:sv_date AS VARCHAR), CAST(:sv_sabun AS VARCHAR), @uc2_cha,
        CAST(COALESCE(NULLIF(:sv_cust, ''), '00000000') AS VARCHAR), CAST(:sv_prod AS VARCHAR),
        COALESCE((SELECT x.sv_seq FROM uc2_use x WHERE x.sv_type = :sv_type AND x.sv_date = :sv_date AND x.sv_sabun = :sv_sabun
                    AND x.sv_cha = @uc2_cha AND x.sv_cust = COALESCE(NULLIF(:sv_cust, ''), '00000000') AND x.sv_prod = :sv_prod),
                 (SELECT COALESCE(MAX(x.sv_seq), 0) + 1 FROM uc2_use x WHERE x.sv_type = :sv_type AND x.sv_date = :sv_date
                    AND x.sv_sabun = :sv_sabun AND x.sv_cha = @uc2_cha)),
        CAST(:sv_su AS NUMERIC(12,3)), CAST(:sv_dept AS VARCHAR), CAST(TRIM(:sv_rem) AS VARCHAR), CAST(:rgst_userid AS VARCHAR),
        CAST(:rgst_dt AS VARCHAR)
  WHERE :sv_type <> '0001';
DELETE FROM uc2_use WHERE sv_type = :sv_type AND sv_date = :sv_date AND sv_sabun = :sv_sabun AND sv_cha = @uc2_cha
   AND sv_cust = COALESCE(NULLIF(:sv_cust, ''), '00000000') AND sv_prod = :sv_prod AND sv_su = 0;
SELECT CAST(:seq AS VARCHAR);

-- confirm a request round, or one project's use of the day: the reply is :seq, 0000000000 when nothing was open
-- @json U038
UPDATE mj2_ureq SET rq_cfm = 'Y'
 WHERE :sv_type = '0001' AND rq_date = :sv_date AND rq_sabun = :sv_sabun AND CAST(rq_cha AS VARCHAR) = :sv_cha
   AND COALESCE(rq_cfm, '') <> 'Y' AND rq_su > 0;
UPDATE uc2_use SET sv_csu = sv_su, cfm_sabun = :cfm_sabun, cfm_date = :cfm_date
 WHERE sv_type = :sv_type AND sv_date = :sv_date AND sv_sabun = :sv_sabun AND CAST(sv_cha AS VARCHAR) = :sv_cha
   AND sv_cust = :sv_cust AND sv_csu IS NULL AND sv_su > 0;
SELECT CASE WHEN EXISTS (SELECT 1 FROM mj2_ureq WHERE :sv_type = '0001' AND rq_date = :sv_date AND rq_sabun = :sv_sabun
                           AND CAST(rq_cha AS VARCHAR) = :sv_cha AND rq_cfm = 'Y')
              OR EXISTS (SELECT 1 FROM uc2_use WHERE sv_type = :sv_type AND sv_date = :sv_date AND sv_sabun = :sv_sabun
                           AND CAST(sv_cha AS VARCHAR) = :sv_cha AND sv_cust = :sv_cust AND cfm_date = :cfm_date)
       THEN CAST(:seq AS VARCHAR) ELSE '0000000000' END;

-- the issuing warehouse of a request round (:1 type, :2 date, :3 employee, :4 round or "", :5 a warehouse being
-- chosen): the round's warehouse (else the employee's department's), its department, and the round's line counts
-- @xml UJ30
SELECT COALESCE(w.wh_cd, ' ') AS "sv_wh", COALESCE(w.wh_nm, ' ') AS "sv_wh_nm", COALESCE(d.wh_cd, ' ') AS "dept_wh",
       COALESCE(d.wh_nm, ' ') AS "dept_wh_nm", s.row_cnt AS "row_cnt", s.null_cnt AS "null_cnt", s.lock_cnt AS "lock_cnt",
       COALESCE(w.wh_dept, ' ') AS "wh_dept"
  FROM (SELECT COUNT(*) AS row_cnt, COUNT(*) - COUNT(rq_wh) AS null_cnt,
               COALESCE(SUM(CASE WHEN rq_out > 0 THEN 1 ELSE 0 END), 0) AS lock_cnt, MAX(rq_wh) AS cur_wh
          FROM mj2_ureq WHERE :1 = '0001' AND rq_date = :2 AND rq_sabun = :3 AND CAST(rq_cha AS VARCHAR) = :4) s
       LEFT JOIN uc2_wh d ON d.wh_dept = (SELECT dept_code FROM mj_user WHERE user_id = :3)
       LEFT JOIN uc2_wh w ON w.wh_cd = COALESCE(NULLIF(:5, ''), s.cur_wh, d.wh_cd);

-- set the issuing warehouse of a request round
-- @json UJ31
UPDATE mj2_ureq SET rq_wh = :sv_wh, rq_dept = COALESCE((SELECT wh_dept FROM uc2_wh WHERE wh_cd = :sv_wh), rq_dept)
 WHERE :sv_type = '0001' AND rq_date = :sv_date AND rq_sabun = :sv_sabun AND CAST(rq_cha AS VARCHAR) = :sv_cha;

-- ujp02p02s1: the projects whose service needs materials, with what employee :3 used on them on :4
-- (:6 type, :7 one project or "")
-- @xml UJ11
SELECT n.pj_cd AS "sv_cust", COALESCE(MAX(p.pj_name), n.pj_cd) AS "cust_nm",
       REGEXP_REPLACE(CAST(SUM(n.need_su) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "need_su",
       REGEXP_REPLACE(CAST(COALESCE((SELECT SUM(r.sv_su) FROM uc2_use r WHERE r.sv_type = :6 AND r.sv_date = :4
                                       AND r.sv_sabun = :3 AND r.sv_cust = n.pj_cd), 0) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "use_su",
       COUNT(*) AS "prod_cnt",
       COALESCE((SELECT REGEXP_REPLACE(CAST(SUM(r.sv_csu) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') FROM uc2_use r
                  WHERE r.sv_type = :6 AND r.sv_date = :4 AND r.sv_sabun = :3 AND r.sv_cust = n.pj_cd), ' ') AS "sv_csu",
       CAST(:5 AS VARCHAR) AS "sv_cha"
  FROM uc2_need n LEFT JOIN uc_project p ON p.pj_cd = n.pj_cd
 WHERE COALESCE(:7, '') = '' OR n.pj_cd = :7
 GROUP BY n.pj_cd
 ORDER BY n.pj_cd;

-- ujp02p02s2: the materials of project :7 (its needs and the lines saved for it) with the employee's van stock
-- (carried over, handed out on requests and claims, less used) on day :4
-- @xml UJ12
SELECT COALESCE(r.sv_seq, 0) AS "sv_seq", i.prod AS "sv_prod", COALESCE(p.cd_lname, i.prod) AS "cd_name", 'EA' AS "sv_unit",
       REGEXP_REPLACE(CAST(COALESCE((SELECT SUM(v.vn_su) FROM uc2_van v WHERE v.vn_sabun = :3 AND v.vn_prod = i.prod
                                       AND v.vn_date <= :4), 0)
                         + COALESCE((SELECT SUM(s.rq_out) FROM mj2_ureq s WHERE s.rq_sabun = :3 AND s.rq_prod = i.prod
                                       AND s.rq_date <= :4), 0)
                         + COALESCE((SELECT SUM(s.cl_out) FROM mj2_uclaim s WHERE s.cl_sabun = :3 AND s.cl_prod = i.prod
                                       AND s.cl_date <= :4), 0)
                         - COALESCE((SELECT SUM(s.sv_su) FROM uc2_use s WHERE s.sv_sabun = :3 AND s.sv_prod = i.prod
                                       AND s.sv_date <= :4), 0) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "stock_su",
       REGEXP_REPLACE(CAST(COALESCE(n.need_su, 0) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "need_su",
       COALESCE(REGEXP_REPLACE(CAST(r.sv_csu AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1'), ' ') AS "sv_csu",
       COALESCE(NULLIF(r.sv_rem, ''), ' ') AS "sv_rem", CAST(:5 AS VARCHAR) AS "sv_cha",
       REGEXP_REPLACE(CAST(COALESCE(r.sv_su, 0) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "sv_su"
  FROM (SELECT prod FROM uc2_need WHERE pj_cd = :7
        UNION SELECT sv_prod FROM uc2_use WHERE sv_type = :6 AND sv_date = :4 AND sv_sabun = :3 AND sv_cust = :7
                                          AND CAST(sv_cha AS VARCHAR) = :5) i
       LEFT JOIN uc2_need n ON n.pj_cd = :7 AND n.prod = i.prod
       LEFT JOIN uc2_use r ON r.sv_type = :6 AND r.sv_date = :4 AND r.sv_sabun = :3 AND r.sv_cust = :7
                          AND CAST(r.sv_cha AS VARCHAR) = :5 AND r.sv_prod = i.prod
       LEFT JOIN pickers_code p ON p.cd_code = i.prod AND p.cd_type IN ('0985', '0011')
 ORDER BY i.prod;

-- ---- consumable claims (ujp03p01 → ujp03p01s1, sv_type 0011: mj2_uclaim, rounds in cl_cha); the picker is
-- the pickers' UJ22

-- @xml UJ20
SELECT c.cl_date AS "sv_date", c.cl_sabun AS "sv_sabun", COALESCE(MAX(u.user_name), c.cl_sabun) AS "empl_name",
       CAST(CAST(c.cl_cha AS INT) AS VARCHAR) AS "sv_cha", CASE WHEN MAX(c.cl_cfm) = 'Y' THEN '1' ELSE '0' END AS "sv_cfm",
       COUNT(*) AS "sv_cnt", SUM(c.cl_su) AS "sv_tot", COALESCE(NULLIF(MAX(c.cl_rgst_dt), ''), ' ') AS "sv_last_dt"
  FROM mj2_uclaim c LEFT JOIN mj_user u ON u.user_id = c.cl_sabun
 WHERE :4 = '0011' AND c.cl_sabun = :3 AND c.cl_date BETWEEN :1 AND :2
 GROUP BY c.cl_date, c.cl_sabun, CAST(c.cl_cha AS INT)
 ORDER BY c.cl_date DESC, CAST(c.cl_cha AS INT) DESC;

-- the lines of one claim round (:1 type, :2 date, :3 employee, :4 round; not numeric = the day's last round
-- while none of it is confirmed)
-- @xml UJ21
SELECT c.cl_seq AS "sv_seq", c.cl_prod AS "sv_prod", COALESCE(p.cd_lname, c.cl_prod) AS "cd_name", 'EA' AS "sv_unit",
       CASE WHEN c.cl_out > 0 THEN CAST(c.cl_out AS VARCHAR) ELSE ' ' END AS "sv_out_su",
       CAST(CAST(c.cl_cha AS INT) AS VARCHAR) AS "sv_cha",
       CASE WHEN c.cl_cfm = 'Y' THEN CAST(c.cl_su AS VARCHAR) ELSE ' ' END AS "sv_csu", c.cl_su AS "sv_su",
       COALESCE(NULLIF(c.cl_rem, ''), ' ') AS "sv_rem"
  FROM mj2_uclaim c LEFT JOIN pickers_code p ON p.cd_code = c.cl_prod AND p.cd_type IN ('0985', '0011')
 WHERE :1 = '0011' AND c.cl_date = :2 AND c.cl_sabun = :3
   AND CAST(c.cl_cha AS INT) = CASE WHEN REGEXP_LIKE(:4, '^[0-9]+$') THEN CAST(:4 AS INT)
                  ELSE (SELECT m.c FROM (SELECT MAX(CAST(x.cl_cha AS INT)) AS c FROM mj2_uclaim x
                                           WHERE x.cl_date = :2 AND x.cl_sabun = :3) m
                         WHERE NOT EXISTS (SELECT 1 FROM mj2_uclaim y WHERE y.cl_date = :2 AND y.cl_sabun = :3
                                             AND CAST(y.cl_cha AS INT) = m.c AND y.cl_cfm = 'Y')) END
 ORDER BY c.cl_seq;

-- save the lines of a claim round (as U030); the claim's department is the employee's
-- @json UJ25
SELECT SET(@uc2_cha, CASE WHEN REGEXP_LIKE(:sv_cha, '^[0-9]+$') THEN CAST(:sv_cha AS INT)
       ELSE COALESCE((SELECT MAX(CAST(x.cl_cha AS INT)) FROM mj2_uclaim x WHERE x.cl_req = :seq),
              (SELECT COALESCE(MAX(CAST(x.cl_cha AS INT)), 0) + 1 FROM mj2_uclaim x
                WHERE x.cl_date = :sv_date AND x.cl_sabun = :sv_sabun)) END);
SELECT SET(@uc2_rq, COALESCE((SELECT x.cl_seq FROM mj2_uclaim x WHERE x.cl_date = :sv_date AND x.cl_sabun = :sv_sabun
                                AND CAST(x.cl_cha AS INT) = @uc2_cha AND x.cl_prod = :sv_prod),
                             (SELECT COALESCE(MAX(x.cl_seq), 0) + 1 FROM mj2_uclaim x WHERE x.cl_date = :sv_date AND x.cl_sabun = :sv_sabun)));
MERGE INTO mj2_uclaim (cl_date, cl_sabun, cl_seq, cl_dept, cl_prod, cl_cha, cl_su, cl_rem, cl_req, cl_rgst_dt)
 KEY (cl_date, cl_sabun, cl_seq)
 VALUES (:sv_date, :sv_sabun, @uc2_rq, (SELECT dept_code FROM mj_user WHERE user_id = :sv_sabun), :sv_prod,
         LPAD(CAST(@uc2_cha AS VARCHAR), 2, '0'), CAST(CAST(:sv_su AS DECIMAL(14, 2)) AS INT), TRIM(:sv_rem), :seq, :rgst_dt);
DELETE FROM mj2_uclaim WHERE cl_date = :sv_date AND cl_sabun = :sv_sabun AND cl_seq = @uc2_rq AND cl_su = 0 AND cl_out = 0;
SELECT CAST(:seq AS VARCHAR);

-- @json UJ27
SELECT CASE WHEN COUNT(*) > 0 THEN CAST(:seq AS VARCHAR) ELSE '0000000000' END
  FROM FINAL TABLE (UPDATE mj2_uclaim SET cl_cfm = 'Y'
                     WHERE cl_date = :sv_date AND cl_sabun = :sv_sabun AND CAST(cl_cha AS INT) = CAST(:sv_cha AS INT)
                       AND COALESCE(cl_cfm, '') <> 'Y' AND cl_su > 0);

-- ---- personal (van) stock on day :2 of employee :1: carried over (uc2_van), handed out on requests and
-- claims, less used (uc2_use)
-- @xml UJ32
SELECT m.prod AS "sv_prod", COALESCE(MAX(p.cd_lname), m.prod) AS "cd_name",
       REGEXP_REPLACE(CAST(SUM(CASE WHEN m.d < :2 THEN m.q ELSE 0 END) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "pre_su",
       REGEXP_REPLACE(CAST(SUM(CASE WHEN m.d = :2 AND m.q > 0 THEN m.q ELSE 0 END) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "in_su",
       REGEXP_REPLACE(CAST(SUM(CASE WHEN m.d = :2 AND m.q < 0 THEN -m.q ELSE 0 END) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "use_su",
       REGEXP_REPLACE(CAST(SUM(m.q) AS VARCHAR), '(\.[0-9]*[1-9])0+$|\.0+$', '$1') AS "stock_su"
  FROM (SELECT vn_prod AS prod, vn_date AS d, vn_su AS q FROM uc2_van WHERE vn_sabun = :1 AND vn_date <= :2
        UNION ALL
        SELECT rq_prod, rq_date, CAST(rq_out AS NUMERIC(12,3)) FROM mj2_ureq
         WHERE rq_sabun = :1 AND rq_date <= :2 AND rq_out > 0
        UNION ALL
        SELECT cl_prod, cl_date, CAST(cl_out AS NUMERIC(12,3)) FROM mj2_uclaim WHERE cl_sabun = :1 AND cl_date <= :2 AND cl_out > 0
        UNION ALL
        SELECT sv_prod, sv_date, -sv_su FROM uc2_use WHERE sv_sabun = :1 AND sv_date <= :2) m
       LEFT JOIN pickers_code p ON p.cd_code = m.prod AND p.cd_type IN ('0985', '0011')
 GROUP BY m.prod
 ORDER BY m.prod;

-- ---- to-do list (dsp01b01): the notes of :1 for day :3
-- @xml DS04 [ucarlix, uinc]
SELECT td_sl_date AS "td_sl_date", td_sl_seq AS "td_sl_seq", td_rem AS "td_rem",
       SUBSTRING(td_date, 1, 4) || '-' || SUBSTRING(td_date, 5, 2) || '-' || SUBSTRING(td_date, 7, 2) AS "td_date",
       td_sabun AS "td_sabun"
  FROM uc2_todo WHERE td_sabun = :1 AND td_date = :3
 ORDER BY td_sl_date, td_sl_seq;

-- ---- weekly schedule page (MenuSchActivity, WebView): the user's activities of this week, Monday to Sunday
-- @page ScheduleSVC/Schedule2.asp [ucarlix, uinc]
SELECT SUBSTRING(a.uc_at_date, 1, 4) || '-' || SUBSTRING(a.uc_at_date, 5, 2) || '-' || SUBSTRING(a.uc_at_date, 7, 2) AS "일자",
       COALESCE(SUBSTRING(a.uc_at_stm, 1, 2) || ':' || SUBSTRING(a.uc_at_stm, 3, 2), '') AS "시간",
       COALESCE(p.pj_name, c.clientname, a.uc_pj_cd, '') AS "프로젝트", COALESCE(a.uc_at_rem, '') AS "내용"
  FROM uc_activity a LEFT JOIN uc_project p ON p.pj_cd = a.uc_pj_cd LEFT JOIN uc_cust c ON c.clientcode = a.uc_pj_cd
 WHERE (a.uc_at_emp = :user OR a.uc_emplist_cd LIKE '%' || :user || '%')
   AND a.uc_at_date BETWEEN FORMATDATETIME(DATEADD('DAY', 1 - ISO_DAY_OF_WEEK(CURRENT_DATE), CURRENT_DATE), 'yyyyMMdd')
                        AND FORMATDATETIME(DATEADD('DAY', 7 - ISO_DAY_OF_WEEK(CURRENT_DATE), CURRENT_DATE), 'yyyyMMdd')
 ORDER BY a.uc_at_date, a.uc_at_stm, a.sl_seq;
